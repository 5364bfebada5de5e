// Stand-in for the JEI API (mezz.jei.api.ingredients.ITypedIngredient): not JEI's code.
package mezz.jei.api.ingredients;

import java.util.Optional;

import mezz.jei.api.constants.VanillaTypes;
import net.minecraft.world.item.ItemStack;

/** An ingredient together with its type. */
public interface ITypedIngredient<T> {
    IIngredientType<T> getType();

    T getIngredient();

    /** The ingredient when it is an item stack, else empty. */
    default Optional<ItemStack> getItemStack() {
        return getType() == VanillaTypes.ITEM_STACK ? Optional.of((ItemStack) getIngredient()) : Optional.empty();
    }
}
