// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block.entity.BlockEntity): not the game's code.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Data kept at one position beside the block state. */
public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    @Nullable
    protected Level f_58857_; // level
    protected final BlockPos f_58858_; // worldPosition
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public void m_142466_(CompoundTag tag) { // load
    }

    protected void m_183515_(CompoundTag tag) { // saveAdditional
    }

    public final CompoundTag m_187482_() { // saveWithoutMetadata
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public CompoundTag m_5995_() { // getUpdateTag
        return new CompoundTag();
    }

    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() { // getUpdatePacket
        return null;
    }

    /** Forge IForgeBlockEntity: the client side of a data packet; base loads the tag. */
    public void onDataPacket(ClientboundBlockEntityDataPacket packet) {
        CompoundTag tag = packet.getTag();
        if (tag != null) m_142466_(tag);
    }

    /** setChanged: the game marks the chunk for saving; the stand-in saves no chunks. */
    public void m_6596_() {
    }

    public BlockEntityType<?> m_58903_() { // getType
        return type;
    }

    public BlockPos m_58899_() { // getBlockPos
        return f_58858_;
    }

    public BlockState m_58900_() { // getBlockState
        return blockState;
    }

    public void m_155250_(BlockState state) { // setBlockState
        blockState = state;
    }

    @Nullable
    public Level m_58904_() { // getLevel
        return f_58857_;
    }

    public void m_142339_(Level level) { // setLevel
        f_58857_ = level;
    }
}
