// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.storage.loot.parameters.LootContextParams): not the game's code.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** The loot context keys that block drops use. */
public class LootContextParams {
    public static final LootContextParam<BlockState> f_81461_ = create("block_state"); // BLOCK_STATE
    public static final LootContextParam<BlockEntity> f_81462_ = create("block_entity"); // BLOCK_ENTITY
    public static final LootContextParam<ItemStack> f_81463_ = create("tool"); // TOOL

    private static <T> LootContextParam<T> create(String id) {
        return new LootContextParam<>(new ResourceLocation(id));
    }
}
