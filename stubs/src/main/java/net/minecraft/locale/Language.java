// Stand-in for Minecraft 1.21.1 Language: plain behaviour for this mod's calls; not the real code.
package net.minecraft.locale;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/** English translations: every {@code assets/<namespace>/lang/en_us.json} on the class path, loaded on first use. */
public final class Language {
    private static Language instance;

    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        // Loading happens on the first call, while vanilla Minecraft builds its default instance
        // when the class is initialised.
        if (instance == null) {
            instance = new Language();
            instance.load();
        }
        return instance;
    }

    /** The translation of the key, or the key itself when there is none. */
    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }

    public boolean has(String key) {
        return entries.containsKey(key);
    }

    private void load() {
        try {
            // Each namespace's en_us.json under assets is read here, while vanilla Minecraft's
            // default instance reads only the minecraft namespace's file.
            for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try (FileSystem jar = FileSystems.newFileSystem(uri, Map.of())) {
                        loadAssets(jar.provider().getPath(uri));
                    }
                } else {
                    loadAssets(Path.of(uri));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the language files", e);
        }
    }

    private void loadAssets(Path assets) throws IOException {
        try (Stream<Path> namespaces = Files.list(assets)) {
            namespaces.map(ns -> ns.resolve("lang").resolve("en_us.json")).filter(Files::isRegularFile).forEach(file -> {
                try (Reader reader = Files.newBufferedReader(file)) {
                    entries.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
    }
}
