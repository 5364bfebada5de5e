// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block.ShulkerBoxBlock): not the game's code.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** A shulker box: a block that keeps items (neither colour nor contents are modelled by the stand-in). */
public class ShulkerBoxBlock extends Block {
    public ShulkerBoxBlock(@Nullable DyeColor color, BlockBehaviour.Properties properties) {
        super(properties);
    }
}
