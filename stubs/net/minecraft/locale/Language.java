// Stand-in for Minecraft 1.20.1 (net.minecraft.locale.Language): not the game's code.
package net.minecraft.locale;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** English text by translation key, read from every assets/<ns>/lang/en_us.json on the classpath. */
public class Language {
    private static volatile Language instance;
    private final Map<String, String> storage;

    protected Language(Map<String, String> storage) {
        this.storage = storage;
    }

    /** getInstance: loaded from the classpath on first use */
    public static Language m_128107_() {
        // The game starts from its own English table and lets the client swap in the chosen
        // language; this stub builds one table on first call and never replaces it.
        Language l = instance;
        if (l == null) {
            synchronized (Language.class) {
                if (instance == null) instance = new Language(loadClasspath());
                l = instance;
            }
        }
        return l;
    }

    /** getOrDefault(key, fallback) */
    public String m_118919_(String key, String fallback) {
        return storage.getOrDefault(key, fallback);
    }

    /** getOrDefault: the text, or the key itself */
    public String m_6834_(String key) {
        return m_118919_(key, key);
    }

    /** Reads every en_us.json under assets/ in the classpath directories and jars. */
    static Map<String, String> loadClasspath() {
        // The game's default table comes only from assets/minecraft/lang/en_us.json; this merges
        // every namespace's file, and a later file overwrites keys an earlier one set.
        Map<String, String> map = new HashMap<>();
        Set<String> seen = new LinkedHashSet<>();
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) cl = Language.class.getClassLoader();
            Enumeration<URL> roots = cl.getResources("assets");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) readDir(Paths.get(url.toURI()).getParent(), map, seen);
                else if ("jar".equals(url.getProtocol()) && url.openConnection() instanceof JarURLConnection j) readJar(j.getJarFile(), map, seen);
            }
        } catch (Exception ignored) {
        }
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (entry.isEmpty()) continue;
            Path p = Paths.get(entry);
            try {
                if (Files.isDirectory(p)) readDir(p, map, seen);
                else if (entry.endsWith(".jar") && Files.isRegularFile(p)) {
                    try (JarFile jar = new JarFile(p.toFile())) {
                        readJar(jar, map, seen);
                    }
                }
            } catch (IOException ignored) {
            }
        }
        return map;
    }

    private static void readDir(Path root, Map<String, String> map, Set<String> seen) throws IOException {
        Path assets = root.resolve("assets");
        if (!Files.isDirectory(assets) || !seen.add(assets.toAbsolutePath().normalize().toString())) return;
        try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(assets)) {
            for (Path ns : namespaces) {
                Path file = ns.resolve("lang").resolve("en_us.json");
                if (Files.isRegularFile(file)) {
                    try (InputStream in = Files.newInputStream(file)) {
                        read(in, map);
                    }
                }
            }
        }
    }

    private static void readJar(JarFile jar, Map<String, String> map, Set<String> seen) throws IOException {
        if (!seen.add(jar.getName())) return;
        Enumeration<JarEntry> entries = jar.entries();
        while (entries.hasMoreElements()) {
            JarEntry e = entries.nextElement();
            String n = e.getName();
            if (n.startsWith("assets/") && n.endsWith("/lang/en_us.json") && n.split("/").length == 4) {
                try (InputStream in = jar.getInputStream(e)) {
                    read(in, map);
                }
            }
        }
    }

    /** loadFromJson: adds each string entry of a language file */
    public static void m_128108_(InputStream in, java.util.function.BiConsumer<String, String> output) {
        // Bad JSON is ignored and non-primitive values are skipped here, where the game throws;
        // the game also rewrites specifiers such as %d to %s, which this does not.
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject obj = JsonParser.parseReader(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
                if (e.getValue().isJsonPrimitive()) output.accept(e.getKey(), e.getValue().getAsString());
            }
        } catch (Exception ignored) {
        }
    }

    private static void read(InputStream in, Map<String, String> map) {
        m_128108_(in, map::put);
    }
}
