// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block.state.BlockBehaviour): not the game's code.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootParams;

/** Per-block behaviour the states delegate to. */
public abstract class BlockBehaviour {
    private final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** Forge's getter. */
    public Properties properties() {
        return properties;
    }

    public abstract net.minecraft.world.item.Item m_5456_(); // asItem

    /** Stand-in for the block's loot table: the block's own item when it has one. */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) { // getDrops
        List<ItemStack> drops = new ArrayList<>();
        if (m_5456_() != Items.f_41852_) drops.add(new ItemStack(m_5456_()));
        return drops;
    }

    public boolean m_6724_(BlockState state) { // isRandomlyTicking
        return properties.isRandomlyTicking;
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { // randomTick
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { // canSurvive
        return true;
    }

    public FluidState m_5888_(BlockState state) { // getFluidState
        return Fluids.f_76191_.m_76145_();
    }

    /** What the stand-in reads: collision, occlusion, random ticks and light. It has no maps, mining, sounds or pistons. */
    public static class Properties {
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean isRandomlyTicking;
        ToIntFunction<BlockState> lightEmission = s -> 0;

        public static Properties m_284310_() { // of
            return new Properties();
        }

        public Properties m_284180_(MapColor color) { // mapColor
            return this;
        }

        public Properties m_60910_() { // noCollission
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        public Properties m_60955_() { // noOcclusion
            canOcclude = false;
            return this;
        }

        public Properties m_60977_() { // randomTicks
            isRandomlyTicking = true;
            return this;
        }

        /**
         * Break time and blast resistance stay as they were; in the game instabreak sets both to
         * zero.
         */
        public Properties m_60966_() { // instabreak
            return this;
        }

        public Properties m_60918_(SoundType sound) { // sound
            return this;
        }

        public Properties m_278166_(PushReaction reaction) { // pushReaction
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> emission) { // lightLevel
            lightEmission = emission;
            return this;
        }

        public boolean hasCollision() {
            return hasCollision;
        }

        public boolean canOcclude() {
            return canOcclude;
        }

        public ToIntFunction<BlockState> lightEmission() {
            return lightEmission;
        }
    }
}
