// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block.LeavesBlock): not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** Leaves: tinted with the foliage colour when drawn. */
public class LeavesBlock extends Block {
    public LeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
