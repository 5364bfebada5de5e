// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block.Blocks): not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** The few game blocks the stand-in needs, registered in BuiltInRegistries.BLOCK. */
public class Blocks {
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_().m_60910_())); // AIR
    public static final Block f_50093_ = register("farmland", new Block(BlockBehaviour.Properties.m_284310_())); // FARMLAND

    private static Block register(String id, Block block) {
        return Registry.m_122961_(BuiltInRegistries.f_256975_, id, block);
    }
}
