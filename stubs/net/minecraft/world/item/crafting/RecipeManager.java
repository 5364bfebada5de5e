// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.crafting.RecipeManager): not the game's code.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** All recipes, read from data/<namespace>/recipes/*.json through the registered serializers. */
public class RecipeManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecipeManager.class);
    private static RecipeManager loaded;
    private final Map<ResourceLocation, Recipe<?>> byName = new LinkedHashMap<>();

    /** The one manager of the running game, loaded from the classpath on the first call (after the registries are filled). */
    public static synchronized RecipeManager loaded() {
        // The game's recipe manager belongs to the server and is refilled on every data reload;
        // this one is filled once, on the first call, and kept for all later calls.
        if (loaded == null) {
            RecipeManager m = new RecipeManager();
            m.load(RecipeManager.class.getClassLoader());
            loaded = m;
        }
        return loaded;
    }

    /** Reads every recipe file the class loader sees; a bad file is logged and skipped, as the game does. */
    public void load(ClassLoader loader) {
        byName.clear();
        if (RecipeSerializer.f_44077_ == null) throw new IllegalStateException(); // registers the game's serializer first
        try {
            Enumeration<URL> roots = loader.getResources("data");
            while (roots.hasMoreElements()) {
                URI uri = roots.nextElement().toURI();
                if ("jar".equals(uri.getScheme())) {
                    FileSystem fs;
                    try {
                        fs = FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException e) {
                        fs = FileSystems.getFileSystem(uri);
                    }
                    scan(fs.getPath("/data"));
                } else if ("file".equals(uri.getScheme())) {
                    scan(Path.of(uri));
                }
            }
        } catch (Exception e) {
            LOGGER.error("Couldn't list recipe files", e);
        }
        LOGGER.info("Loaded {} recipes", byName.size());
    }

    private void scan(Path data) throws IOException {
        if (!Files.isDirectory(data)) return;
        List<Path> namespaces;
        try (Stream<Path> s = Files.list(data)) {
            namespaces = s.filter(Files::isDirectory).sorted().toList();
        }
        for (Path ns : namespaces) {
            Path dir = ns.resolve("recipes");
            if (!Files.isDirectory(dir)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(dir)) {
                files = s.filter(p -> p.toString().endsWith(".json")).sorted().toList();
            }
            for (Path file : files) {
                String rel = dir.relativize(file).toString().replace('\\', '/');
                ResourceLocation id = new ResourceLocation(ns.getFileName().toString().replace("/", ""), rel.substring(0, rel.length() - 5));
                // In the game, a recipe from a higher-priority pack replaces one with the same id;
                // here the file found first for an id is kept, and later ones are not read.
                if (byName.containsKey(id)) continue; // the first class path entry wins
                try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    byName.put(id, m_44045_(id, JsonParser.parseReader(r).getAsJsonObject()));
                } catch (RuntimeException | IOException e) {
                    LOGGER.error("Parsing error loading recipe {}", id, e);
                }
            }
        }
    }

    /** fromJson: the serializer named by "type" reads the rest. */
    public static Recipe<?> m_44045_(ResourceLocation id, JsonObject json) {
        if (!json.has("type")) throw new JsonSyntaxException("Missing type, expected to find a string");
        String type = json.get("type").getAsString();
        RecipeSerializer<?> serializer = BuiltInRegistries.f_256769_.m_7745_(new ResourceLocation(type));
        if (serializer == null) throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
        return serializer.m_6729_(id, json);
    }

    /** getRecipeFor: the first recipe of the type that matches the container. */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, @Nullable Level level) {
        for (Recipe<?> r : byName.values()) {
            if (r.m_6671_() == type && ((T) r).m_5818_(container, level)) return Optional.of((T) r);
        }
        return Optional.empty();
    }

    /** getRemainingItemsFor: the matching recipe's remainders, else the container's items. */
    public <C extends Container, T extends Recipe<C>> NonNullList<ItemStack> m_44069_(RecipeType<T> type, C container, @Nullable Level level) {
        Optional<T> recipe = m_44015_(type, container, level);
        if (recipe.isPresent()) return recipe.get().m_7457_(container);
        NonNullList<ItemStack> out = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < container.m_6643_(); i++) out.set(i, container.m_8020_(i));
        return out;
    }

    /** byKey */
    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) {
        return Optional.ofNullable(byName.get(id));
    }
}
