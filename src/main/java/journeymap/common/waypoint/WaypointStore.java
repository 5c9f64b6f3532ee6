/*
 * Keeps waypoints and groups in two guid-keyed maps, loaded from and written to
 * journeymap/waypoints.json under the game dir as one object with groups and waypoints arrays.
 * getInstance creates and loads the store once. save(waypoint) and remove each rewrite the whole
 * file, and every instance method synchronizes on the store.
 */
package journeymap.common.waypoint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import journeymap.client.waypoint.ClientWaypointGroup;
import journeymap.client.waypoint.ClientWaypointImpl;

import net.minecraft.class_310;

/**
 * The waypoints and their groups, kept in one JSON file in the game dir.
 */
public class WaypointStore {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static WaypointStore instance;

    /**
     * Insertion order keeps file order when saving; a guid repeated in the file keeps its last
     * entry.
     */
    private final Map<String, ClientWaypointImpl> waypoints = new LinkedHashMap<>();
    private final Map<String, ClientWaypointGroup> groups = new LinkedHashMap<>();

    private record Data(List<ClientWaypointGroup> groups, List<ClientWaypointImpl> waypoints) {
    }

    /**
     * The first call builds and loads the singleton. Later calls return the same object even after
     * a reload, which refills its maps.
     */
    public static synchronized WaypointStore getInstance() {
        if (instance == null) {
            instance = new WaypointStore();
            instance.load();
        }
        return instance;
    }

    public static File getFile() {
        return new File(class_310.method_1551().field_1697, "journeymap/waypoints.json");
    }

    public synchronized void load() {
        // Cleared first, so a missing file leaves an empty store and a reload replaces every
        // object; references taken before the reload no longer reach the store.
        waypoints.clear();
        groups.clear();
        File file = getFile();
        if (!file.isFile()) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Data data = GSON.fromJson(reader, Data.class);
            if (data.groups() != null) {
                data.groups().forEach(group -> groups.put(group.getGuid(), group));
            }
            if (data.waypoints() != null) {
                data.waypoints().forEach(waypoint -> waypoints.put(waypoint.getGuid(), waypoint));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized void save() {
        File file = getFile();
        // Creates the journeymap folder on the first save.
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            // The maps are copied into lists so the JSON keeps the shape that load reads.
            GSON.toJson(new Data(new ArrayList<>(groups.values()), new ArrayList<>(waypoints.values())), writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized void save(ClientWaypointImpl waypoint) {
        waypoints.put(waypoint.getGuid(), waypoint);
        save();
    }

    public synchronized void remove(ClientWaypointImpl waypoint) {
        waypoints.remove(waypoint.getGuid());
        save();
    }

    public synchronized List<ClientWaypointImpl> getAll() {
        // Returns a snapshot list, so callers can iterate while rows delete through the store; the
        // waypoint objects themselves are shared.
        return List.copyOf(waypoints.values());
    }

    public synchronized List<ClientWaypointGroup> getGroups() {
        return List.copyOf(groups.values());
    }

    public synchronized boolean isGlobalOverlayWaypoint(String guid) {
        ClientWaypointImpl waypoint = waypoints.get(guid);
        // Also false for an unknown guid.
        return waypoint != null && waypoint.isGlobal();
    }

    public synchronized ClientWaypointImpl get(String guid) {
        return waypoints.get(guid);
    }

    public synchronized ClientWaypointGroup getGroup(String guid) {
        return groups.get(guid);
    }
}
