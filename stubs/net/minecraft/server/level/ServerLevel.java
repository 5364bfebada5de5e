// Stand-in for Minecraft 1.20.1 (net.minecraft.server.level.ServerLevel): not the game's code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** The server side of a world; random ticks, and block updates sent to one optional client level. */
public class ServerLevel extends Level {
    /** Stand-in: the client that block updates are sent to (null = none). */
    @Nullable
    public ClientLevel client;

    public ServerLevel(RandomSource random) {
        super(false, random);
    }

    /**
     * Stand-in for one server tick: game time advances and every randomly ticking block gets one
     * random tick (the game picks a few random positions per chunk section instead).
     */
    public void tick() {
        gameTime++;
        List<BlockPos> ticking = new ArrayList<>();
        for (BlockPos pos : knownPositions()) {
            if (m_8055_(pos).m_60823_()) ticking.add(pos);
        }
        for (BlockPos pos : ticking) {
            BlockState state = m_8055_(pos);
            if (state.m_60823_()) state.m_222972_(this, pos, f_46441_);
        }
    }

    /** Sends the new state, then the block entity's update packet, to the client level. */
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        if (client == null) return;
        client.m_7731_(pos, newState, 0);
        BlockEntity be = m_7702_(pos);
        Packet<?> packet = be == null ? null : be.m_58483_();
        if (packet instanceof ClientboundBlockEntityDataPacket data && client.m_7702_(data.getPos()) != null) {
            client.m_7702_(data.getPos()).onDataPacket(data);
        }
    }
}
