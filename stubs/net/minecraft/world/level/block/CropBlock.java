// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block.CropBlock): not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** A crop on farmland: ages 0 to 7 on random ticks in enough light, or by bone meal. */
public class CropBlock extends Block implements BonemealableBlock {
    public static final IntegerProperty f_52244_ = BlockStateProperties.f_61409_; // AGE

    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49965_().m_61090_().m_61124_(m_7959_(), 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52244_);
    }

    protected IntegerProperty m_7959_() { // getAgeProperty
        return f_52244_;
    }

    public int m_7419_() { // getMaxAge
        return 7;
    }

    protected int m_52305_(BlockState state) { // getAge
        return state.m_61143_(m_7959_());
    }

    public BlockState m_52289_(int age) { // getStateForAge
        return m_49966_().m_61124_(m_7959_(), age);
    }

    public final boolean m_52307_(BlockState state) { // isMaxAge
        return m_52305_(state) >= m_7419_();
    }

    protected ItemLike m_6404_() { // getBaseSeedId
        return Items.f_41852_;
    }

    /** mayPlaceOn (BushBlock): crops stand on farmland. */
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_60713_(Blocks.f_50093_);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // The game's crop also needs a raw brightness of at least 8, or a view of the sky, to
        // survive; this stub checks only the block below.
        BlockPos below = pos.m_7495_();
        return m_6266_(level.m_8055_(below), level, below);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return !m_52307_(state);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (level.m_45524_(pos, 0) >= 9) {
            int age = m_52305_(state);
            if (age < m_7419_()) {
                float speed = m_52272_(this, level, pos);
                // With Forge, the game posts crop-grow events before and after this roll, so
                // handlers can force or deny growth; this stub posts no event.
                if (random.m_188503_((int) (25.0F / speed) + 1) == 0) {
                    level.m_7731_(pos, m_52289_(age + 1), 2);
                }
            }
        }
    }

    /**
     * getGrowthSpeed, simplified: 1, plus 1 for farmland right below and 0.25 for each farmland
     * diagonal to it. The stand-in's farmland is never moist and rows of crops are not penalised.
     */
    protected static float m_52272_(Block block, BlockGetter level, BlockPos pos) {
        float speed = 1.0F;
        BlockPos below = pos.m_7495_();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (level.m_8055_(below.m_7918_(dx, 0, dz)).m_60713_(Blocks.f_50093_)) {
                    speed += (dx == 0 && dz == 0) ? 1.0F : 0.25F;
                }
            }
        }
        return speed;
    }

    protected int m_7125_(Level level) { // getBonemealAgeIncrease
        return level.f_46441_.m_216339_(2, 5);
    }

    public void m_52263_(Level level, BlockPos pos, BlockState state) { // growCrops
        int age = Math.min(m_52305_(state) + m_7125_(level), m_7419_());
        level.m_7731_(pos, m_52289_(age), 2);
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return !m_52307_(state);
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        m_52263_(level, pos, state);
    }
}
