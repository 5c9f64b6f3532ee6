/*
 * Only public BooleanField fields are touched, found with getFields, so inherited public ones
 * count too. Other keys and other field types are ignored, and a missing file leaves every
 * default.
 */
package journeymap.common.properties;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Properties;

import journeymap.common.properties.config.BooleanField;

import net.minecraft.class_310;

/**
 * Settings read from journeymap/config/NAME.properties under the game dir when that file exists:
 * each key is the name of a field, each value sets it.
 */
public abstract class PropertiesBase {

    protected void load(String name) {
        File file = new File(class_310.method_1551().field_1697, "journeymap/config/" + name + ".properties");
        if (!file.isFile()) {
            return;
        }
        Properties values = new Properties();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            values.load(reader);
            for (Field field : getClass().getFields()) {
                // Any value other than true, in any case, sets false. trim drops trailing spaces,
                // so a line reading useActionsButton = true sets true.
                if (field.getType() == BooleanField.class && values.containsKey(field.getName())) {
                    ((BooleanField) field.get(this)).set(Boolean.parseBoolean(values.getProperty(field.getName()).trim()));
                }
            }
        } catch (IOException e) {
            // Read and access failures surface unchecked, so load needs no throws clause.
            throw new UncheckedIOException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
