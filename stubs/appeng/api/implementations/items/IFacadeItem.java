// Stand-in for AE2 (appeng.api.implementations.items.IFacadeItem): not AE2's code.
package appeng.api.implementations.items;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/** A cable facade item: it shows the block state it was made from. */
public interface IFacadeItem {
    BlockState getTextureBlockState(ItemStack stack);
}
