// Stand-in for Minecraft 1.20.1 with Forge (net.minecraft.client.renderer.ItemBlockRenderTypes): not the game's code.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;

/** The chunk render layers of blocks; blocks not set draw solid. */
public class ItemBlockRenderTypes {
    private static final Map<Block, ChunkRenderTypeSet> BLOCK_LAYERS = new ConcurrentHashMap<>();

    private ItemBlockRenderTypes() {
    }

    /** Forge: sets the layers a block draws in. */
    public static void setRenderLayer(Block block, ChunkRenderTypeSet layers) {
        BLOCK_LAYERS.put(block, layers);
    }

    /** Forge: the layers of a state's block. */
    public static ChunkRenderTypeSet getRenderLayers(BlockState state) {
        ChunkRenderTypeSet set = BLOCK_LAYERS.get(state.m_60734_());
        return set != null ? set : ChunkRenderTypeSet.of(RenderType.m_110451_());
    }
}
