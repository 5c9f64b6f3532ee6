// Stand-in for Minecraft's I18n: English strings from the assets/*/lang/en_us.json files in class path folders.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class class_1074 {
    private static Map<String, String> table;

    private class_1074() {
    }

    public static synchronized String method_4662(String key, Object... args) {
        if (table == null) {
            table = new HashMap<>();
            try {
                for (URL url : Collections.list(class_1074.class.getClassLoader().getResources("assets"))) {
                    try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Path.of(url.toURI()))) {
                        for (Path namespace : namespaces) {
                            Path lang = namespace.resolve("lang/en_us.json");
                            if (Files.isRegularFile(lang)) {
                                try (Reader reader = Files.newBufferedReader(lang)) {
                                    table.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                                }
                            }
                        }
                    }
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("Cannot read the language files", e);
            }
        }
        // Missing keys fall back to the key itself, as in Minecraft, but a bad format string
        // throws here, where Minecraft returns a format-error text.
        return String.format(table.getOrDefault(key, key), args);
    }
}
