/*
 * Stores which item a crop block grows and keeps the block's LIGHT property and client copies in
 * step with it. The target is held as a registry id string, plus a single-item stack only when the
 * item carries extra data beyond a plain stack. Both setters store the target, mark the entity
 * changed, rewrite LIGHT from TargetHelper.lightLevelOf clamped to 0..15, ask the light engine to
 * recheck the block, and send a block update. Saving, loading and the client update tag all use
 * the same TargetId and TargetStack keys, so every copy reads the same target.
 */
package com.jalrodex.jalrodex.blockentity;

import com.jalrodex.jalrodex.block.UniversalCropBlock;
import com.jalrodex.jalrodex.registry.ModBlockEntities;
import com.jalrodex.jalrodex.util.TargetHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class UniversalCropBlockEntity extends BlockEntity {
    /**
     * An empty string means no target; the setters and load never store null, and getTargetId
     * guards anyway.
     */
    private String targetId = "";
    /**
     * Holds a stack only when it differs from a plain stack of its item, with the count set to 1;
     * otherwise it stays empty and targetId alone identifies the item.
     */
    private ItemStack targetStack = ItemStack.f_41583_;

    public UniversalCropBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.UNIVERSAL_CROP_BE.get(), pos, state);
    }

    public String getTargetId() {
        return targetId == null ? "" : targetId;
    }

    public ItemStack getTargetStack() {
        return targetStack == null ? ItemStack.f_41583_ : targetStack;
    }

    /**
     * Prefers the stored stack so that data-bearing items give their own light level; otherwise it
     * resolves the id through TargetHelper. It yields 0 for an empty id, an unresolved item,
     * Items.f_41852_, or any throwable.
     */
    private int computeLight() {
        try {
            ItemStack t = getTargetStack();
            if (!t.m_41619_()) {
                return TargetHelper.lightLevelOf(t);
            }
            String id = getTargetId();
            if (id == null || id.isEmpty()) return 0;
            Item item = TargetHelper.getTargetItem(id);
            if (item == null || item == Items.f_41852_) return 0;
            return TargetHelper.lightLevelOf(new ItemStack(item));
        } catch (Throwable ignored) {
            return 0;
        }
    }

    // Re-apply LIGHT on the block state when the target changes
    private void syncLightState() {
        if (f_58857_ == null || f_58857_.m_5776_()) return;
        try {
            if (f_58857_ == null) return;
            BlockState st = m_58900_();
            if (st == null) return;
            if (!(st.m_60734_() instanceof UniversalCropBlock crop)) return;
            // Clamped because LIGHT only holds 0 to 15; for example a computed 20 becomes 15 and
            // -3 becomes 0.
            int light = Math.max(0, Math.min(15, computeLight()));
            // Skips the write when the level is unchanged, which avoids a needless block update
            // each time the target is set.
            if (st.m_61143_(UniversalCropBlock.LIGHT) == light) return;
            // Flag 2 sends the change to clients without updating neighbor blocks
            f_58857_.m_7731_(f_58858_, st.m_61124_(UniversalCropBlock.LIGHT, light), 2);
        } catch (Throwable ignored) {
        }
    }

    // Ask the light engine to recheck this block
    private void refreshLight() {
        try {
            if (f_58857_ != null) f_58857_.m_5518_().m_7174_(f_58858_);
        } catch (Throwable ignored) {
        }
    }

    // Null or empty clears the target
    public void setTarget(ItemStack grown) {
        if (grown == null || grown.m_41619_()) {
            targetId = "";
            targetStack = ItemStack.f_41583_;
        } else {
            // The id is the item's registry key in namespace:path form.
            targetId = BuiltInRegistries.f_257033_.m_7981_(grown.m_41720_()).toString();
            ItemStack one = grown.m_41777_();
            // With the count forced to 1, stack size never decides the comparison below; for
            // example 64 of a plain item compares equal to a fresh stack and is stored by id only.
            one.m_41764_(1);
            // A plain stack without extra data is kept by id only
            if (ItemStack.m_150942_(one, new ItemStack(one.m_41720_()))) {
                targetStack = ItemStack.f_41583_;
            } else {
                targetStack = one;
            }
        }
        m_6596_();
        // LIGHT is rewritten before the light recheck so that the recheck sees the new value.
        syncLightState();
        refreshLight();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            // Push the new data to clients
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    public void setTargetId(String id) {
        // A fresh string id becomes the new target, so drop any stored stack
        targetStack = ItemStack.f_41583_;
        targetId = id == null ? "" : id;
        m_6596_();
        syncLightState();
        refreshLight();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // TargetId is always written, as an empty string when there is no target, while
        // TargetStack is written only when a stack is held.
        tag.m_128359_("TargetId", getTargetId());
        if (!targetStack.m_41619_()) {
            tag.m_128365_("TargetStack", targetStack.m_41739_(new CompoundTag()));
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        // Missing keys reset both fields to empty, so a reload never keeps a target that the saved
        // data lacks.
        super.m_142466_(tag);
        if (tag.m_128441_("TargetId")) {
            targetId = tag.m_128461_("TargetId");
        } else {
            targetId = "";
        }
        if (tag.m_128441_("TargetStack")) {
            try {
                // A stack tag that fails to parse falls back to the empty stack instead of
                // aborting the load.
                targetStack = ItemStack.m_41712_(tag.m_128469_("TargetStack"));
            } catch (Exception e) {
                targetStack = ItemStack.f_41583_;
            }
        } else {
            targetStack = ItemStack.f_41583_;
        }
        // Derive the id from the stack when only the stack was saved
        if (targetId.isEmpty() && !targetStack.m_41619_()) {
            targetId = BuiltInRegistries.f_257033_.m_7981_(targetStack.m_41720_()).toString();
        }
        // Load does not rewrite LIGHT, so the block keeps the light value saved in its own state.
        refreshLight();
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        tag.m_128359_("TargetId", getTargetId());
        if (!targetStack.m_41619_()) {
            tag.m_128365_("TargetStack", targetStack.m_41739_(new CompoundTag()));
        }
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // The packet's data is taken from the update tag above.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
