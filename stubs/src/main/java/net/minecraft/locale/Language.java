// Stand-in for Minecraft 1.21.1 Language: plain behaviour for this mod's calls; not the real code.
package net.minecraft.locale;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * English translations: every {@code assets/<namespace>/lang/en_us.json} on the class path,
 * loaded once on first use. Files are read in class path order; a later file's key wins.
 */
public final class Language {
    private static final Pattern LANG_ENTRY = Pattern.compile("assets/[^/]+/lang/en_us\\.json");

    private final Map<String, String> entries;

    private Language(Map<String, String> entries) {
        this.entries = entries;
    }

    private static final class Holder {
        static final Language INSTANCE = new Language(load());
    }

    public static Language getInstance() {
        return Holder.INSTANCE;
    }

    /** The translation of the key, or the key itself when there is none. */
    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }

    public boolean has(String key) {
        return entries.containsKey(key);
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        Set<String> seen = new HashSet<>();
        String classPath = System.getProperty("java.class.path", "");
        for (String part : classPath.split(File.pathSeparator)) {
            if (!part.isEmpty()) {
                loadRoot(new File(part), map, seen);
            }
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = Language.class.getClassLoader();
        }
        try {
            for (URL url : Collections.list(loader.getResources("assets"))) {
                if ("file".equals(url.getProtocol())) {
                    loadAssetsDir(new File(url.toURI()), map, seen);
                } else if ("jar".equals(url.getProtocol())
                        && url.openConnection() instanceof JarURLConnection jar) {
                    loadJar(new File(jar.getJarFileURL().toURI()), map, seen);
                }
            }
        } catch (IOException | URISyntaxException | IllegalArgumentException e) {
            System.err.println("Language: cannot list class path assets: " + e);
        }
        return map;
    }

    /** A class path entry: a directory holding {@code assets/}, or a jar file. */
    private static void loadRoot(File root, Map<String, String> map, Set<String> seen) {
        if (root.isDirectory()) {
            loadAssetsDir(new File(root, "assets"), map, seen);
        } else if (root.isFile()) {
            loadJar(root, map, seen);
        }
    }

    private static void loadAssetsDir(File assets, Map<String, String> map, Set<String> seen) {
        File[] namespaces = assets.listFiles(File::isDirectory);
        if (namespaces == null) {
            return;
        }
        Arrays.sort(namespaces);
        for (File ns : namespaces) {
            File file = new File(ns, "lang/en_us.json");
            if (file.isFile() && seen.add("file:" + file.getAbsoluteFile().toPath().normalize())) {
                try (InputStream in = new FileInputStream(file)) {
                    parse(in, file.getPath(), map);
                } catch (IOException e) {
                    System.err.println("Language: cannot read " + file + ": " + e);
                }
            }
        }
    }

    private static void loadJar(File jarFile, Map<String, String> map, Set<String> seen) {
        if (!seen.add("jar:" + jarFile.getAbsoluteFile().toPath().normalize())) {
            return;
        }
        try (JarFile jar = new JarFile(jarFile)) {
            Enumeration<JarEntry> list = jar.entries();
            while (list.hasMoreElements()) {
                JarEntry entry = list.nextElement();
                if (LANG_ENTRY.matcher(entry.getName()).matches()) {
                    try (InputStream in = jar.getInputStream(entry)) {
                        parse(in, jarFile + "!/" + entry.getName(), map);
                    }
                }
            }
        } catch (IOException e) {
            // Not a jar (or unreadable): nothing to load from it.
        }
    }

    /** Reads one flat JSON object of string values into the map. */
    private static void parse(InputStream in, String source, Map<String, String> map) {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject object = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    map.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("Language: cannot parse " + source + ": " + e);
        }
    }
}
