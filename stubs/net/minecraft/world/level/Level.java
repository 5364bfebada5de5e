// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.Level): not the game's code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.BonemealEvent;

/**
 * Concrete in the stand-in: block states and block entities kept by position (air elsewhere),
 * light, game time, a random source, and the stacks that broken blocks dropped.
 */
public class Level implements LevelReader {
    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_; // random
    /** Stand-in: every stack popped by broken blocks, in order (the game spawns item entities). */
    public final List<ItemStack> drops = new ArrayList<>();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final LevelLightEngine lightEngine = new LevelLightEngine(this);
    protected long gameTime;

    protected Level(boolean clientSide, RandomSource random) {
        this.f_46443_ = clientSide;
        this.f_46441_ = random;
    }

    public boolean m_5776_() { // isClientSide
        return f_46443_;
    }

    public long m_46467_() { // getGameTime
        return gameTime;
    }

    public void setGameTime(long gameTime) { // the clock a test sets to step through animation frames
        this.gameTime = gameTime;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = states.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    @Override
    public LevelLightEngine m_5518_() {
        return lightEngine;
    }

    /** Stand-in: the positions holding a block other than air. */
    protected List<BlockPos> knownPositions() {
        return new ArrayList<>(states.keySet());
    }

    /** Stand-in: sky light at pos (default 15), so tests can choose the light a block sees. */
    public void setSkyLight(BlockPos pos, int value) {
        lightEngine.setSkyLight(pos, value);
    }

    /**
     * setBlock: stores the state; a block entity is made for a new entity block, kept (with the new
     * state) while the block stays the same, and removed with its block. Light is rechecked; flag 2
     * sends the change to clients.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) states.remove(pos);
        else states.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
            be = null;
        }
        if (be != null) {
            be.m_155250_(state);
        } else if (state.m_60734_() instanceof EntityBlock eb) {
            be = eb.m_142194_(pos, state);
            if (be != null && be.m_58903_().m_155262_(state)) {
                be.m_142339_(this);
                blockEntities.put(pos, be);
            }
        }
        lightEngine.m_7174_(pos);
        if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
        return true;
    }

    /** sendBlockUpdated: a level with no clients does nothing (ServerLevel sends to its client). */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** destroyBlock: the block is replaced by air, its drops popped first when asked (server only). */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (dropBlock) Block.m_49892_(state, this, pos, m_7702_(pos));
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /**
     * Stand-in for using bone meal on pos (BoneMealItem.applyBonemeal with Forge's hook): posts
     * BonemealEvent on MinecraftForge.EVENT_BUS; a cancelled event does nothing. Otherwise a
     * bonemealable block that accepts it grows on the server, and one item is used.
     */
    public boolean applyBonemeal(ItemStack stack, BlockPos pos, @Nullable Player player) {
        BlockState state = m_8055_(pos);
        BonemealEvent event = new BonemealEvent(player, this, pos, state, stack);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.isCanceled()) return false;
        if (state.m_60734_() instanceof BonemealableBlock b && b.m_7370_(this, pos, state, f_46443_)) {
            if (this instanceof ServerLevel server) {
                if (b.m_214167_(this, f_46441_, pos, state)) b.m_214148_(server, f_46441_, pos, state);
                stack.m_41774_(1);
            }
            return true;
        }
        return false;
    }
}
