// Stand-in for JEI's runtime (plugin discovery, ingredient list and bookmark overlays): not JEI's code.
package mezz.jei.library;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.runtime.IBookmarkOverlay;
import mezz.jei.api.runtime.IIngredientListOverlay;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * JEI's part in a running client: finds the @JeiPlugin classes of the mods on the class path, builds the
 * ingredient list from the item registry and hands the runtime to each plugin. start() is "joining a world",
 * stop() "leaving it". The overlays learn the mouse position and screen size from ScreenEvent.Render.Post.
 */
public final class JeiStandIn {
    private static final String ANNOTATION = "L" + JeiPlugin.class.getName().replace('.', '/') + ";";
    static final int CELL = 18;
    static final int LIST_COLUMNS = 9;

    private static List<IModPlugin> plugins;
    private static Runtime runtime;
    private static boolean listening;

    private JeiStandIn() {
    }

    /** Starts the runtime once (later calls return the running one) and calls each plugin's onRuntimeAvailable. */
    public static synchronized IJeiRuntime start() {
        if (runtime != null) return runtime;
        if (plugins == null) plugins = findPlugins();
        if (!listening) {
            MinecraftForge.EVENT_BUS.addListener(ScreenEvent.Render.Post.class, JeiStandIn::onScreenDrawn);
            listening = true;
        }
        IngredientManager manager = new IngredientManager();
        for (Item item : BuiltInRegistries.f_257033_) {
            ItemStack stack = new ItemStack(item);
            if (!stack.m_41619_()) manager.add(VanillaTypes.ITEM_STACK, stack);
        }
        runtime = new Runtime(manager);
        for (IModPlugin plugin : plugins) {
            try {
                plugin.onRuntimeAvailable(runtime);
            } catch (RuntimeException e) {
                System.err.println("[JEI stand-in] plugin " + plugin.getPluginUid() + " failed: " + e);
            }
        }
        return runtime;
    }

    /** Ends the runtime and calls each plugin's onRuntimeUnavailable. */
    public static synchronized void stop() {
        if (runtime == null) return;
        runtime = null;
        for (IModPlugin plugin : plugins) plugin.onRuntimeUnavailable();
    }

    /** The plugins found, by uid. */
    public static synchronized List<IModPlugin> plugins() {
        if (plugins == null) plugins = findPlugins();
        return Collections.unmodifiableList(plugins);
    }

    private static void onScreenDrawn(ScreenEvent.Render.Post event) {
        Runtime current = runtime;
        if (current == null) return;
        View view = View.of(event.getScreen(), event.getMouseX(), event.getMouseY());
        current.list.view = view;
        current.bookmarks.view = view;
    }

    // ---- plugin discovery: class files of each mod root that carry the annotation ----

    private static List<IModPlugin> findPlugins() {
        ClassLoader loader = JeiStandIn.class.getClassLoader();
        TreeSet<String> names = new TreeSet<>();
        try {
            // Mod roots (holding META-INF/mods.toml), plus the class path's directories.
            List<URL> roots = new ArrayList<>();
            for (Enumeration<URL> e = loader.getResources("META-INF/mods.toml"); e.hasMoreElements(); ) roots.add(e.nextElement());
            for (Enumeration<URL> e = loader.getResources(""); e.hasMoreElements(); ) roots.add(e.nextElement());
            for (URL url : roots) scanRoot(url, names);
        } catch (IOException e) {
            throw new IllegalStateException("JEI stand-in: cannot scan the class path", e);
        }
        List<IModPlugin> found = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> c = Class.forName(name, false, loader);
                if (!c.isAnnotationPresent(JeiPlugin.class) || !IModPlugin.class.isAssignableFrom(c)) continue;
                found.add((IModPlugin) c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError e) {
                System.err.println("[JEI stand-in] cannot load plugin " + name + ": " + e);
            }
        }
        found.sort(Comparator.comparing(p -> p.getPluginUid().toString()));
        return found;
    }

    private static void scanRoot(URL url, TreeSet<String> names) throws IOException {
        if ("jar".equals(url.getProtocol())) {
            JarURLConnection connection = (JarURLConnection) url.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    JarEntry entry = e.nextElement();
                    if (!entry.getName().endsWith(".class")) continue;
                    try (InputStream in = jar.getInputStream(entry)) {
                        if (hasAnnotation(in.readAllBytes())) names.add(className(entry.getName()));
                    }
                }
            }
        } else if ("file".equals(url.getProtocol())) {
            Path root;
            try {
                root = Path.of(url.toURI());
            } catch (java.net.URISyntaxException e) {
                return;
            }
            if (root.endsWith("mods.toml")) root = root.getParent().getParent();
            if (!Files.isDirectory(root)) return;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    if (hasAnnotation(Files.readAllBytes(file)))
                        names.add(className(root.relativize(file).toString().replace('\\', '/')));
                }
            }
        }
    }

    /** The annotation's descriptor sits in the class file's constant pool when the class carries it. */
    private static boolean hasAnnotation(byte[] classFile) {
        return new String(classFile, StandardCharsets.ISO_8859_1).contains(ANNOTATION);
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    // ---- the runtime ----

    /** The JEI runtime handed to plugins. */
    public static final class Runtime implements IJeiRuntime {
        private final IngredientManager manager;
        private final ListOverlay list;
        private final BookmarkOverlay bookmarks = new BookmarkOverlay();

        Runtime(IngredientManager manager) {
            this.manager = manager;
            this.list = new ListOverlay(manager);
        }

        @Override
        public IngredientManager getIngredientManager() {
            return manager;
        }

        @Override
        public ListOverlay getIngredientListOverlay() {
            return list;
        }

        @Override
        public BookmarkOverlay getBookmarkOverlay() {
            return bookmarks;
        }
    }

    /** Ingredients by type, in registry order. */
    public static final class IngredientManager implements IIngredientManager {
        private final Map<IIngredientType<?>, List<Object>> byType = new LinkedHashMap<>();

        <V> void add(IIngredientType<V> type, V ingredient) {
            byType.computeIfAbsent(type, t -> new ArrayList<>()).add(ingredient);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <V> Collection<V> getAllIngredients(IIngredientType<V> type) {
            return Collections.unmodifiableList((List<V>) byType.getOrDefault(type, List.of()));
        }

        @Override
        public <V> void removeIngredientsAtRuntime(IIngredientType<V> type, Collection<V> ingredients) {
            List<Object> list = byType.get(type);
            if (list == null) return;
            list.removeIf(have -> ingredients.stream().anyMatch(gone -> same(have, gone)));
        }

        List<ITypedIngredient<?>> all() {
            List<ITypedIngredient<?>> out = new ArrayList<>();
            byType.forEach((type, list) -> list.forEach(v -> out.add(typed(type, v))));
            return out;
        }
    }

    /** Item stacks are the same ingredient when item and NBT agree; other types by equals. */
    static boolean same(Object a, Object b) {
        if (a instanceof ItemStack x && b instanceof ItemStack y) return ItemStack.m_150942_(x, y);
        return Objects.equals(a, b);
    }

    @SuppressWarnings("unchecked")
    static <V> ITypedIngredient<V> typed(IIngredientType<V> type, Object value) {
        V ingredient = (V) value;
        return new ITypedIngredient<>() {
            @Override
            public IIngredientType<V> getType() {
                return type;
            }

            @Override
            public V getIngredient() {
                return ingredient;
            }
        };
    }

    /** Screen size, the right edge of its container GUI and the mouse position of the last drawn screen. */
    record View(int width, int height, int guiRight, int mouseX, int mouseY) {
        static View of(Screen screen, int mouseX, int mouseY) {
            int guiRight = screen instanceof AbstractContainerScreen<?> gui ? gui.getGuiLeft() + gui.getXSize() : screen.f_96543_ / 2;
            return new View(screen.f_96543_, screen.f_96544_, guiRight, mouseX, mouseY);
        }
    }

    /** A grid of 18-pixel cells; an overlay shows its ingredients in it, row by row. */
    abstract static class Overlay {
        @Nullable
        View view;

        abstract List<ITypedIngredient<?>> shown();

        /** Left, top, columns and rows of the grid on the given screen. */
        abstract int[] grid(View v);

        /** Mouse over a cell that holds an ingredient, while a screen is open. */
        public Optional<ITypedIngredient<?>> getIngredientUnderMouse() {
            View v = view;
            if (v == null || Minecraft.m_91087_().f_91080_ == null) return Optional.empty();
            int[] g = grid(v);
            if (v.mouseX() < g[0] || v.mouseY() < g[1]) return Optional.empty();
            int col = (v.mouseX() - g[0]) / CELL, row = (v.mouseY() - g[1]) / CELL;
            if (col >= g[2] || row >= g[3]) return Optional.empty();
            List<ITypedIngredient<?>> shown = shown();
            int index = row * g[2] + col;
            return index < shown.size() ? Optional.of(shown.get(index)) : Optional.empty();
        }

        /** The centre of the cell showing the stack beside this screen, or null when it is not shown. */
        @Nullable
        public int[] positionOf(ItemStack stack, Screen screen) {
            int[] g = grid(View.of(screen, 0, 0));
            List<ITypedIngredient<?>> shown = shown();
            for (int i = 0; i < shown.size() && i < g[2] * g[3]; i++) {
                if (same(shown.get(i).getIngredient(), stack))
                    return new int[]{g[0] + (i % g[2]) * CELL + CELL / 2, g[1] + (i / g[2]) * CELL + CELL / 2};
            }
            return null;
        }
    }

    /** The ingredient list right of the container GUI, filtered by the search box (matched against the id). */
    public static final class ListOverlay extends Overlay implements IIngredientListOverlay {
        private final IngredientManager manager;
        private String filter = "";
        private boolean searchFocused;

        ListOverlay(IngredientManager manager) {
            this.manager = manager;
        }

        public void setFilterText(String text) {
            filter = text.toLowerCase(Locale.ROOT);
        }

        /** Clicking into (true) or out of (false) the search box. */
        public void setSearchFocused(boolean focused) {
            searchFocused = focused;
        }

        @Override
        public boolean hasKeyboardFocus() {
            return searchFocused;
        }

        @Override
        List<ITypedIngredient<?>> shown() {
            List<ITypedIngredient<?>> out = new ArrayList<>();
            for (ITypedIngredient<?> ingredient : manager.all()) {
                if (filter.isEmpty() || idOf(ingredient.getIngredient()).contains(filter)) out.add(ingredient);
            }
            return out;
        }

        @Override
        int[] grid(View v) {
            // Up to nine columns between the GUI and the screen's edge; the search box takes the bottom 24 pixels.
            int columns = Math.max(0, Math.min(LIST_COLUMNS, (v.width() - v.guiRight() - 2) / CELL));
            return new int[]{v.width() - columns * CELL, 0, columns, Math.max(0, (v.height() - 24) / CELL)};
        }

        private static String idOf(Object ingredient) {
            if (ingredient instanceof ItemStack stack) {
                ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
                return id == null ? "" : id.toString();
            }
            return String.valueOf(ingredient).toLowerCase(Locale.ROOT);
        }
    }

    /** The bookmarks, one column at the screen's left edge. */
    public static final class BookmarkOverlay extends Overlay implements IBookmarkOverlay {
        private final List<ITypedIngredient<?>> bookmarks = new ArrayList<>();

        public void addBookmark(ItemStack stack) {
            bookmarks.add(typed(VanillaTypes.ITEM_STACK, stack.m_41777_()));
        }

        @Override
        List<ITypedIngredient<?>> shown() {
            return bookmarks;
        }

        @Override
        int[] grid(View v) {
            return new int[]{0, 0, 1, v.height() / CELL};
        }
    }
}
