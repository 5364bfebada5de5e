// Stand-in for the JEI API (mezz.jei.api.constants.VanillaTypes): not JEI's code.
package mezz.jei.api.constants;

import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.world.item.ItemStack;

public final class VanillaTypes {
    public static final IIngredientType<ItemStack> ITEM_STACK = new IIngredientType<>() {};

    private VanillaTypes() {
    }
}
