// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block.VineBlock): not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** Vines: tinted with the foliage colour when drawn. */
public class VineBlock extends Block {
    public VineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
