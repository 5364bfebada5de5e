package com.jalrodex.jalrodex.block;

import com.jalrodex.jalrodex.Config;
import com.jalrodex.jalrodex.blockentity.UniversalCropBlockEntity;
import com.jalrodex.jalrodex.registry.ModItems;
import com.jalrodex.jalrodex.util.TargetHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * The crop every typed seed plants. Its block entity keeps the target; LIGHT holds the light the
 * target's block emits, which the crop gives off while cropsEmitLight is on.
 */
public class UniversalCropBlock extends CropBlock implements EntityBlock {

    public static final IntegerProperty LIGHT = IntegerProperty.m_61631_("light", 0, 15);

    public UniversalCropBlock(Properties props) {
        super(props);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(LIGHT);
    }

    // Public so the crop renderer can read the age
    @Override
    public int m_52305_(BlockState state) {
        return super.m_52305_(state);
    }

    @Override
    protected ItemLike m_6404_() {
        return ModItems.UNIVERSAL_CROP_SEED.get();
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new UniversalCropBlockEntity(pos, state);
    }

    // Forge light hook, so turning cropsEmitLight off darkens the crop without touching LIGHT
    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        return Config.CROPS_EMIT_LIGHT.get() ? state.m_61143_(LIGHT) : 0;
    }

    /**
     * The vanilla growth roll, with lightNeeded in place of 9 and the chance scaled by
     * growthMultiplier. The age is set on the current state so LIGHT is kept.
     */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (level.m_45524_(pos, 0) < Config.LIGHT_NEEDED.get()) return;
        int age = m_52305_(state);
        if (age >= m_7419_()) return;
        float speed = m_52272_(this, level, pos) * Config.GROWTH_MULTIPLIER.get().floatValue();
        if (random.m_188503_((int) (25.0F / speed) + 1) == 0) {
            level.m_7731_(pos, state.m_61124_(f_52244_, age + 1), 2);
        }
    }

    // Bone meal growth, keeping LIGHT like the random tick does
    @Override
    public void m_52263_(Level level, BlockPos pos, BlockState state) {
        int age = Math.min(m_52305_(state) + m_7125_(level), m_7419_());
        level.m_7731_(pos, state.m_61124_(f_52244_, age), 2);
    }

    /**
     * One seed while dropSeed is on, and one essence from a mature crop with a target while
     * dropEssence is on; both carry the crop's target.
     */
    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> drops = new ArrayList<>();
        BlockEntity be = builder.m_287159_(LootContextParams.f_81462_);
        UniversalCropBlockEntity crop = be instanceof UniversalCropBlockEntity c ? c : null;
        boolean hasTarget = crop != null && !crop.getTargetId().isEmpty();
        if (Config.DROP_SEED.get()) {
            drops.add(withTarget(new ItemStack(ModItems.UNIVERSAL_CROP_SEED.get()), crop));
        }
        if (hasTarget && m_52307_(state) && Config.DROP_ESSENCE.get()) {
            drops.add(withTarget(new ItemStack(ModItems.UNIVERSAL_ESSENCE.get()), crop));
        }
        return drops;
    }

    // The kept stack with its NBT when there is one, else the id
    private static ItemStack withTarget(ItemStack drop, UniversalCropBlockEntity crop) {
        if (crop == null || crop.getTargetId().isEmpty()) return drop;
        TargetHelper.setTargetId(drop, crop.getTargetId());
        if (!crop.getTargetStack().m_41619_()) TargetHelper.setTargetStack(drop, crop.getTargetStack());
        return drop;
    }
}
