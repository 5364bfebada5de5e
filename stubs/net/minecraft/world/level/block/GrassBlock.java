// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block.GrassBlock): not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** Grass: its texture is grey and tinted green when drawn. */
public class GrassBlock extends Block {
    public GrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
