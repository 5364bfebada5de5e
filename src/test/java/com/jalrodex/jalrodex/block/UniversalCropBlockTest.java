/*
 * Plants the universal crop in a test ServerLevel and drives it through syncing, saving and
 * loading, growth, light, harvest drops and bone meal. planted() places a seed with its block item
 * on farmland, so the block entity's target and the LIGHT value come from the real placement path.
 * harvest() forces an age, breaks the block and returns what the level collected. The @AfterEach
 * puts back every config value the tests change, so each test starts from the defaults.
 */
package com.jalrodex.jalrodex.block;

import static org.junit.jupiter.api.Assertions.*;

import com.jalrodex.jalrodex.Config;
import com.jalrodex.jalrodex.TestGame;
import com.jalrodex.jalrodex.blockentity.UniversalCropBlockEntity;
import com.jalrodex.jalrodex.registry.ModBlocks;
import com.jalrodex.jalrodex.registry.ModItems;
import com.jalrodex.jalrodex.util.TargetHelper;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.ForgeConfigSpec;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Planting, growth, glow, harvest and bone meal of the universal crop (J7-J10). */
public class UniversalCropBlockTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    static final Item DIAMOND = TestGame.item("minecraft:diamond");
    /**
     * A block item whose block emits 15 in every state, so planting it should set LIGHT to 15;
     * DIAMOND is not a block item, so lightLevelOf gives 0 for it.
     */
    static final Item GLOW = TestGame.item("test:glow_block",
            () -> new BlockItem(new Block(BlockBehaviour.Properties.m_284310_().m_60953_(s -> 15)), new Item.Properties()));

    @AfterEach
    void restore() {
        // Config values outlive a single test, so any value set below but missing from this list
        // would leak into later tests.
        for (ForgeConfigSpec.ConfigValue<?> v : List.of(Config.LIGHT_NEEDED, Config.GROWTH_MULTIPLIER, Config.CROPS_EMIT_LIGHT,
                Config.DROP_SEED, Config.DROP_ESSENCE, Config.ALLOW_BONE_MEAL)) reset(v);
    }

    static <T> void reset(ForgeConfigSpec.ConfigValue<T> v) {
        v.set(v.getDefault());
    }

    /** Plants a seed of target (null: a blank seed) through the block item's placement on farmland. */
    static ServerLevel planted(Item target, long randomSeed) {
        // The random seed is handed to the level, so tick-driven ages come out the same on every
        // run for the same seed.
        ServerLevel level = new ServerLevel(RandomSource.m_216335_(randomSeed));
        level.m_7731_(POS.m_7495_(), Blocks.f_50093_.m_49966_(), 3);
        ItemStack stack = new ItemStack(ModItems.UNIVERSAL_CROP_SEED.get());
        if (target != null) {
            // Stores both the id and the count-1 stack, like a crafted seed, so the planted crop
            // can pick up both.
            TargetHelper.setTargetId(stack, BuiltInRegistries.f_257033_.m_7981_(target).toString());
            TargetHelper.setTargetStack(stack, new ItemStack(target));
        }
        ((BlockItem) stack.m_41720_()).m_40576_(new BlockPlaceContext(level, null, stack, POS));
        return level;
    }

    static UniversalCropBlockEntity crop(ServerLevel level) {
        return (UniversalCropBlockEntity) level.m_7702_(POS);
    }

    static int age(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
        // Reads the age from the state after ticking; with 0 ticks it just reads the current age.
        return ModBlocks.UNIVERSAL_CROP.get().m_52305_(level.m_8055_(POS));
    }

    /** The items a crop of target at age drops when broken. */
    static List<ItemStack> harvest(Item target, int age) {
        ServerLevel level = planted(target, 4);
        // Sets the age on the current state, so LIGHT and the block entity's target are kept while
        // only the age changes.
        level.m_7731_(POS, level.m_8055_(POS).m_61124_(UniversalCropBlock.f_52244_, age), 2);
        // Breaking with drops on runs the crop's loot through the level; the crop must then be air
        // and its drops sit in level.drops.
        level.m_46961_(POS, true);
        assertTrue(level.m_8055_(POS).m_60795_());
        return level.drops;
    }

    static List<Item> items(List<ItemStack> drops) {
        return drops.stream().map(ItemStack::m_41720_).toList();
    }

    @Test
    void j7PlantingCopiesTargetSavesAndSyncsIt() {
        ServerLevel level = planted(GLOW, 1);
        level.client = new ClientLevel();
        assertEquals("test:glow_block", crop(level).getTargetId());
        assertEquals(15, level.m_8055_(POS).m_61143_(UniversalCropBlock.LIGHT));
        ItemStack named = new ItemStack(DIAMOND);
        named.m_41784_().m_128359_("Custom", "kept");
        // Retargeting to a diamond that carries custom NBT must reach the client: the client sees
        // the same id, an NBT-equal stack, and LIGHT 0, because a diamond places no block.
        crop(level).setTarget(named);
        UniversalCropBlockEntity client = (UniversalCropBlockEntity) level.client.m_7702_(POS);
        assertEquals("minecraft:diamond", client.getTargetId());
        assertTrue(ItemStack.m_150942_(named, client.getTargetStack()));
        assertEquals(0, level.client.m_8055_(POS).m_61143_(UniversalCropBlock.LIGHT));

        UniversalCropBlockEntity copy = crop(planted(null, 2));
        // Round-trips the saved tag into a fresh blank crop; loading an empty tag afterwards must
        // clear the target back to "".
        copy.m_142466_(crop(level).m_187482_());
        assertEquals("minecraft:diamond", copy.getTargetId());
        assertTrue(ItemStack.m_150942_(named, copy.getTargetStack()));
        copy.m_142466_(new CompoundTag());
        assertEquals("", copy.getTargetId());
    }

    @Test
    void j8GrowsByLightAndMultiplierAndGlows() {
        ServerLevel level = planted(GLOW, 2);
        assertEquals(15, level.m_8055_(POS).getLightEmission(level, POS));
        // After 1000 ticks the crop is at its maximum age of 7, and turning cropsEmitLight off
        // then drops the emitted light to 0 while LIGHT stays set.
        assertEquals(7, age(level, 1000));
        Config.CROPS_EMIT_LIGHT.set(false);
        assertEquals(0, level.m_8055_(POS).getLightEmission(level, POS));

        Config.LIGHT_NEEDED.set(15);
        ServerLevel dark = planted(DIAMOND, 3);
        // With lightNeeded at 15 and brightness 14, each random tick returns before the growth
        // roll, so the age stays 0.
        dark.setSkyLight(POS, 14);
        assertEquals(0, age(dark, 1000));
        reset(Config.LIGHT_NEEDED);
        int slow = age(planted(DIAMOND, 7), 40);
        Config.GROWTH_MULTIPLIER.set(3.0);
        // Same seed and tick count as the slow run. Tripling the multiplier triples speed and so
        // shrinks the roll bound (int)(25 / speed) + 1; for example, a speed of 5 gives 6 and a
        // speed of 15 gives 2, so more rolls hit 0.
        int fast = age(planted(DIAMOND, 7), 40);
        assertTrue(fast > slow, fast + " > " + slow);
    }

    @Test
    void j9HarvestDropsTypedSeedAndEssence() {
        List<ItemStack> drops = harvest(GLOW, 7);
        assertEquals(List.of(ModItems.UNIVERSAL_CROP_SEED.get(), ModItems.UNIVERSAL_ESSENCE.get()), items(drops));
        for (ItemStack d : drops) assertEquals("test:glow_block", TargetHelper.getTargetId(d));
        // One stage short of mature, and separately a crop with no target, both drop only the
        // seed.
        assertEquals(List.of(ModItems.UNIVERSAL_CROP_SEED.get()), items(harvest(GLOW, 6)), "not mature");
        assertEquals(List.of(ModItems.UNIVERSAL_CROP_SEED.get()), items(harvest(null, 7)), "no target");
        Config.DROP_ESSENCE.set(false);
        assertEquals(List.of(ModItems.UNIVERSAL_CROP_SEED.get()), items(harvest(GLOW, 7)));
        Config.DROP_ESSENCE.set(true);
        Config.DROP_SEED.set(false);
        // With dropSeed off, a mature targeted crop drops just the essence.
        assertEquals(List.of(ModItems.UNIVERSAL_ESSENCE.get()), items(harvest(GLOW, 7)));
    }

    @Test
    void j10BoneMealRefusedUnlessAllowedOrFertilizer() {
        ServerLevel level = planted(DIAMOND, 5);
        // Plain bone meal is refused by default, and the age stays 0.
        assertFalse(level.applyBonemeal(new ItemStack(TestGame.item("minecraft:bone_meal")), POS, null));
        assertEquals(0, age(level, 0));
        // The fertilizer id from another namespace is accepted even while allowBoneMeal is off,
        // and each accepted use must advance at least two stages.
        assertTrue(level.applyBonemeal(new ItemStack(TestGame.item("mysticalagriculture:mystical_fertilizer")), POS, null));
        assertTrue(age(level, 0) >= 2);
        Config.ALLOW_BONE_MEAL.set(true);
        assertTrue(level.applyBonemeal(new ItemStack(TestGame.item("minecraft:bone_meal")), POS, null));
        assertTrue(age(level, 0) >= 4);
    }
}
