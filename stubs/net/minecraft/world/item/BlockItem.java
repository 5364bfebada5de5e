// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.BlockItem): not the game's code.
package net.minecraft.world.item;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** An item that places a block, calling the hooks in the game's order. */
public class BlockItem extends Item {
    public static final String BLOCK_ENTITY_TAG = "BlockEntityTag";
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        m_6192_(Item.f_41373_, this);
    }

    /** getBlock */
    public Block m_40614_() {
        return block;
    }

    /** registerBlocks: block -> item in BY_BLOCK */
    public void m_6192_(Map<Block, Item> byBlock, Item item) {
        byBlock.put(block, item);
    }

    /** place */
    public InteractionResult m_40576_(BlockPlaceContext context) {
        if (!context.m_7059_()) return InteractionResult.FAIL;
        BlockState state = m_5965_(context);
        if (state == null) return InteractionResult.FAIL;
        if (!m_7429_(context, state)) return InteractionResult.FAIL;
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        BlockState placed = level.m_8055_(pos);
        if (placed.m_60734_() == state.m_60734_()) {
            m_7274_(pos, level, player, stack, placed);
            placed.m_60734_().m_6402_(level, pos, placed, player, stack);
        }
        if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResult.m_19078_(level.m_5776_());
    }

    /** getPlacementState: the block's state for this placement, if it may stand there */
    @Nullable
    protected BlockState m_5965_(BlockPlaceContext context) {
        BlockState state = block.m_5573_(context);
        return state != null && m_40610_(context, state) ? state : null;
    }

    /** canPlace */
    protected boolean m_40610_(BlockPlaceContext context, BlockState state) {
        return state.m_60710_(context.m_43725_(), context.m_8083_());
    }

    /** placeBlock: flags 11 (update neighbours, send to clients, re-render) */
    protected boolean m_7429_(BlockPlaceContext context, BlockState state) {
        return context.m_43725_().m_7731_(context.m_8083_(), state, 11);
    }

    /** updateCustomBlockEntityTag: the hook after placement; true if it changed the block entity */
    protected boolean m_7274_(BlockPos pos, Level level, @Nullable Player player, ItemStack stack, BlockState state) {
        return m_40582_(level, player, pos, stack);
    }

    /** updateCustomBlockEntityTag (static): loads the stack's BlockEntityTag into the new block entity, server side */
    public static boolean m_40582_(Level level, @Nullable Player player, BlockPos pos, ItemStack stack) {
        if (level.m_5776_()) return false;
        CompoundTag data = stack.m_41737_(BLOCK_ENTITY_TAG);
        if (data == null) return false;
        BlockEntity be = level.m_7702_(pos);
        if (be == null) return false;
        be.m_142466_(data.m_6426_());
        be.m_6596_();
        return true;
    }

    /** getDescriptionId: the block's */
    @Override
    public String m_5524_() {
        return block.m_7705_();
    }
}
