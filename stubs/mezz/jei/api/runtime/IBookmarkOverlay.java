// Stand-in for the JEI API (mezz.jei.api.runtime.IBookmarkOverlay): not JEI's code.
package mezz.jei.api.runtime;

import java.util.Optional;

import javax.annotation.Nullable;

import mezz.jei.api.ingredients.ITypedIngredient;
import net.minecraft.world.item.ItemStack;

/** JEI's bookmark list beside an open screen. */
public interface IBookmarkOverlay {
    Optional<ITypedIngredient<?>> getIngredientUnderMouse();

    /** The bookmarked item stack under the mouse, or null. */
    @Nullable
    default ItemStack getItemStackUnderMouse() {
        return getIngredientUnderMouse().flatMap(ITypedIngredient::getItemStack).orElse(null);
    }
}
