// Stand-in for Minecraft 1.20.1 (net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket): not the game's code.
package net.minecraft.network.protocol.game;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Carries a block entity's update tag to the client. */
public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final BlockPos pos;
    @Nullable
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) {
        this.pos = pos;
        this.tag = tag.m_128456_() ? null : tag;
    }

    /** create: the packet for be, carrying be.getUpdateTag(). */
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity be) {
        return new ClientboundBlockEntityDataPacket(be.m_58899_(), be.m_5995_());
    }

    public BlockPos getPos() {
        return pos;
    }

    @Nullable
    public CompoundTag getTag() {
        return tag;
    }
}
