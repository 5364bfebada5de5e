// Stand-in for JEI's runtime (plugin discovery, ingredient list and bookmark overlays): not JEI's code.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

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
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.StandInLoader;

/**
 * JEI's part in a running client: constructs the mod's @JeiPlugin classes, lists the item registry's stacks
 * and hands the runtime to each plugin. start() is "joining a world", stop() "leaving it". JEI's screen
 * reports to the overlays what is under the mouse (hover) and whether its search box has the keyboard.
 */
public final class JeiStandIn {
    private static List<IModPlugin> plugins;
    private static Runtime runtime;

    private JeiStandIn() {
    }

    /** Starts the runtime once (later calls return the running one) and calls each plugin's onRuntimeAvailable. */
    public static synchronized Runtime start() {
        if (runtime != null) return runtime;
        if (plugins == null) {
            plugins = new ArrayList<>();
            for (Class<?> c : StandInLoader.annotated(JeiPlugin.class)) {
                try {
                    plugins.add((IModPlugin) c.getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("JEI plugin " + c.getName(), e);
                }
            }
        }
        List<ItemStack> items = new ArrayList<>();
        for (Item item : BuiltInRegistries.f_257033_) {
            ItemStack stack = new ItemStack(item);
            if (!stack.m_41619_()) items.add(stack);
        }
        runtime = new Runtime(new IngredientManager(items));
        for (IModPlugin plugin : plugins) plugin.onRuntimeAvailable(runtime);
        return runtime;
    }

    /** Ends the runtime and calls each plugin's onRuntimeUnavailable. */
    public static synchronized void stop() {
        if (runtime == null) return;
        runtime = null;
        for (IModPlugin plugin : plugins) plugin.onRuntimeUnavailable();
    }

    /** The JEI runtime handed to plugins. */
    public static final class Runtime implements IJeiRuntime {
        private final IngredientManager manager;
        private final ListOverlay list = new ListOverlay();
        private final BookmarkOverlay bookmarks = new BookmarkOverlay();

        Runtime(IngredientManager manager) {
            this.manager = manager;
        }

        @Override
        public IIngredientManager getIngredientManager() {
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

    /** The item stacks in JEI's list, in registry order. */
    static final class IngredientManager implements IIngredientManager {
        private final List<ItemStack> items;

        IngredientManager(List<ItemStack> items) {
            this.items = items;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <V> Collection<V> getAllIngredients(IIngredientType<V> type) {
            return type == VanillaTypes.ITEM_STACK ? (Collection<V>) Collections.unmodifiableList(items) : List.of();
        }

        /** Item stacks are the same ingredient when item and NBT agree. */
        @Override
        public <V> void removeIngredientsAtRuntime(IIngredientType<V> type, Collection<V> ingredients) {
            if (type != VanillaTypes.ITEM_STACK) return;
            items.removeIf(have -> ingredients.stream().anyMatch(gone -> ItemStack.m_150942_(have, (ItemStack) gone)));
        }
    }

    /** An overlay beside the open screen; hover(stack) is the screen reporting the stack under the mouse. */
    public static class Overlay {
        @Nullable
        private ItemStack hovered;

        public void hover(@Nullable ItemStack stack) {
            hovered = stack;
        }

        public Optional<ITypedIngredient<?>> getIngredientUnderMouse() {
            return Optional.ofNullable(hovered).map(Stack::new);
        }
    }

    /** The ingredient list, with its search box. */
    public static final class ListOverlay extends Overlay implements IIngredientListOverlay {
        private boolean searchFocused;

        /** Clicking into (true) or out of (false) the search box. */
        public void setSearchFocused(boolean focused) {
            searchFocused = focused;
        }

        @Override
        public boolean hasKeyboardFocus() {
            return searchFocused;
        }
    }

    /** The bookmarks. */
    public static final class BookmarkOverlay extends Overlay implements IBookmarkOverlay {
    }

    private record Stack(ItemStack getIngredient) implements ITypedIngredient<ItemStack> {
        @Override
        public IIngredientType<ItemStack> getType() {
            return VanillaTypes.ITEM_STACK;
        }
    }
}
