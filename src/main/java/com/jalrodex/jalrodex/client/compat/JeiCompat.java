/*
 * Holds the JEI runtime that JalrodexJeiPlugin hands over and answers hover and keyboard-focus
 * queries against it. Until setRuntime gets a non-null value, or after it is reset to null, every
 * query takes its fallback: ItemStack.f_41583_ for the item, false for focus. The same fallbacks
 * are used whenever any JEI call throws.
 */
package com.jalrodex.jalrodex.client.compat;

import java.util.Optional;

import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.world.item.ItemStack;

public final class JeiCompat {

    /**
     * JalrodexJeiPlugin writes this when the runtime appears and clears it to null when the runtime
     * goes away.
     */
    private static IJeiRuntime runtime;

    private JeiCompat() {}

    public static void setRuntime(IJeiRuntime value) {
        runtime = value;
    }

    public static ItemStack itemUnderMouse() {
        // Read once into a local, so a setRuntime(null) arriving after the null check cannot
        // affect the calls below.
        IJeiRuntime current = runtime;
        if (current == null) {
            return ItemStack.f_41583_;
        }
        try {
            Optional<ITypedIngredient<?>> hovered = current.getIngredientListOverlay()
                .getIngredientUnderMouse();
            // The ingredient list takes priority. The bookmark overlay is checked only when
            // nothing is hovered there or the hovered ingredient has no item stack.
            if (hovered != null && hovered.isPresent()) {
                Optional<ItemStack> stack = hovered.get().getItemStack();
                if (stack != null && stack.isPresent()) {
                    return stack.get();
                }
            }
            ItemStack bookmark = current.getBookmarkOverlay()
                .getItemStackUnderMouse();
            return bookmark == null ? ItemStack.f_41583_ : bookmark;
        } catch (Throwable ignored) {
            return ItemStack.f_41583_;
        }
    }

    public static boolean hasKeyboardFocus() {
        IJeiRuntime current = runtime;
        if (current == null) {
            return false;
        }
        try {
            return current.getIngredientListOverlay()
                .hasKeyboardFocus();
        } catch (Throwable ignored) {
            return false;
        }
    }
}
