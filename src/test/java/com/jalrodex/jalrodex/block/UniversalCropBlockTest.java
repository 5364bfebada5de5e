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
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.ForgeConfigSpec;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Issue 4: planting, growth, glow, harvest and bone meal of the universal crop (J7-J10). */
public class UniversalCropBlockTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    static Item glow, diamond;

    @BeforeAll
    static void boot() {
        diamond = TestGame.item("minecraft:diamond");
        ResourceLocation id = new ResourceLocation("test:glow_block");
        if (BuiltInRegistries.f_257033_.m_7804_(id)) {
            glow = BuiltInRegistries.f_257033_.m_7745_(id);
        } else {
            Block b = Registry.m_122965_(BuiltInRegistries.f_256975_, id, new Block(BlockBehaviour.Properties.m_284310_().m_60953_(s -> 15)));
            glow = Registry.m_122965_(BuiltInRegistries.f_257033_, id, new BlockItem(b, new Item.Properties()));
        }
    }

    @AfterEach
    void restore() {
        for (ForgeConfigSpec.ConfigValue<?> v : List.of(Config.LIGHT_NEEDED, Config.GROWTH_MULTIPLIER, Config.CROPS_EMIT_LIGHT,
                Config.DROP_SEED, Config.DROP_ESSENCE, Config.ALLOW_BONE_MEAL)) reset(v);
    }

    static <T> void reset(ForgeConfigSpec.ConfigValue<T> v) {
        v.set(v.getDefault());
    }

    static ItemStack seed(Item target) {
        ItemStack seed = new ItemStack(ModItems.UNIVERSAL_CROP_SEED.get());
        TargetHelper.setTargetId(seed, BuiltInRegistries.f_257033_.m_7981_(target).toString());
        TargetHelper.setTargetStack(seed, new ItemStack(target));
        return seed;
    }

    /** Plants a seed of target through the block item's placement on farmland. */
    static ServerLevel planted(Item target, long randomSeed) {
        ServerLevel level = new ServerLevel(RandomSource.m_216335_(randomSeed));
        level.m_7731_(POS.m_7495_(), Blocks.f_50093_.m_49966_(), 3);
        ItemStack stack = target == null ? new ItemStack(ModItems.UNIVERSAL_CROP_SEED.get()) : seed(target);
        ((BlockItem) stack.m_41720_()).m_40576_(new BlockPlaceContext(level, null, stack, POS));
        return level;
    }

    static UniversalCropBlockEntity crop(ServerLevel level) {
        return (UniversalCropBlockEntity) level.m_7702_(POS);
    }

    static int age(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
        return ModBlocks.UNIVERSAL_CROP.get().m_52305_(level.m_8055_(POS));
    }

    @Test
    void j7PlantingCopiesTargetAndSyncsIt() {
        ServerLevel level = planted(glow, 1);
        level.client = new ClientLevel();
        assertEquals("test:glow_block", crop(level).getTargetId());
        assertEquals(15, level.m_8055_(POS).m_61143_(UniversalCropBlock.LIGHT));
        crop(level).setTarget(new ItemStack(diamond));
        assertEquals("minecraft:diamond", ((UniversalCropBlockEntity) level.client.m_7702_(POS)).getTargetId());
        assertEquals(0, level.client.m_8055_(POS).m_61143_(UniversalCropBlock.LIGHT));
    }

    @Test
    void j8GrowsInLightAndGlows() {
        ServerLevel level = planted(glow, 2);
        assertEquals(14, level.m_45517_(LightLayer.BLOCK, POS.m_7494_()), "the crop glows");
        assertEquals(7, age(level, 1000));
        Config.LIGHT_NEEDED.set(15);
        ServerLevel dark = planted(diamond, 3);
        dark.setSkyLight(POS, 8);
        assertEquals(0, age(dark, 1000));
    }

    @Test
    void j9HarvestDropsTypedSeedAndEssence() {
        ServerLevel level = planted(glow, 4);
        level.m_7731_(POS, level.m_8055_(POS).m_61124_(UniversalCropBlock.f_52244_, 7), 2);
        level.m_46961_(POS, true);
        assertEquals(2, level.drops.size());
        assertSame(ModItems.UNIVERSAL_CROP_SEED.get(), level.drops.get(0).m_41720_());
        assertSame(ModItems.UNIVERSAL_ESSENCE.get(), level.drops.get(1).m_41720_());
        for (ItemStack d : level.drops) assertEquals("test:glow_block", TargetHelper.getTargetId(d));
        assertTrue(level.m_8055_(POS).m_60795_());
    }

    @Test
    void j10BoneMealRefusedUnlessAllowed() {
        ServerLevel level = planted(diamond, 5);
        assertFalse(level.applyBonemeal(new ItemStack(TestGame.item("minecraft:bone_meal"), 4), POS, null));
        assertEquals(0, age(level, 0));
        Config.ALLOW_BONE_MEAL.set(true);
        assertTrue(level.applyBonemeal(new ItemStack(TestGame.item("minecraft:bone_meal"), 4), POS, null));
        assertTrue(age(level, 0) >= 2);
    }

    @Test
    void growthRules() {
        Config.LIGHT_NEEDED.set(10);
        ServerLevel dim = planted(diamond, 6);
        dim.setSkyLight(POS, 9);
        assertEquals(0, age(dim, 300), "below lightNeeded");
        int slow = age(planted(diamond, 7), 40);
        Config.GROWTH_MULTIPLIER.set(3.0);
        int fast = age(planted(diamond, 7), 40);
        assertTrue(fast > slow, fast + " > " + slow);
    }

    @Test
    void lightRules() {
        ServerLevel level = planted(glow, 8);
        assertEquals(15, level.m_8055_(POS).m_61143_(UniversalCropBlock.LIGHT));
        Config.CROPS_EMIT_LIGHT.set(false);
        level.m_5518_().m_7174_(POS);
        assertEquals(0, level.m_8055_(POS).getLightEmission(level, POS));
        level.setSkyLight(POS, 0);
        assertEquals(0, level.m_45524_(POS, 0));
        assertEquals(0, planted(diamond, 9).m_8055_(POS).m_61143_(UniversalCropBlock.LIGHT));
    }

    @Test
    void blockEntitySaveLoadRoundTrip() {
        ItemStack named = new ItemStack(diamond);
        named.m_41784_().m_128359_("Custom", "kept");
        UniversalCropBlockEntity be = crop(planted(diamond, 10));
        be.setTarget(named);
        CompoundTag tag = be.m_187482_();
        UniversalCropBlockEntity copy = crop(planted(null, 11));
        copy.m_142466_(tag);
        assertEquals("minecraft:diamond", copy.getTargetId());
        assertTrue(ItemStack.m_150942_(named, copy.getTargetStack()));
        copy.m_142466_(new CompoundTag());
        assertEquals("", copy.getTargetId());
    }

    @Test
    void dropRules() {
        Config.DROP_SEED.set(false);
        ServerLevel mature = planted(diamond, 12);
        mature.m_7731_(POS, mature.m_8055_(POS).m_61124_(UniversalCropBlock.f_52244_, 7), 2);
        mature.m_46961_(POS, true);
        assertEquals(List.of(ModItems.UNIVERSAL_ESSENCE.get()), mature.drops.stream().map(ItemStack::m_41720_).toList());
        Config.DROP_SEED.set(true);
        Config.DROP_ESSENCE.set(false);
        ServerLevel young = planted(null, 13);
        young.m_46961_(POS, true);
        assertEquals(1, young.drops.size());
        assertEquals("", TargetHelper.getTargetId(young.drops.get(0)), "blank crop drops a blank seed");
        mature = planted(diamond, 14);
        mature.m_7731_(POS, mature.m_8055_(POS).m_61124_(UniversalCropBlock.f_52244_, 7), 2);
        mature.m_46961_(POS, true);
        assertEquals(List.of(ModItems.UNIVERSAL_CROP_SEED.get()), mature.drops.stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void boneMealByFertilizer() {
        ServerLevel level = planted(diamond, 15);
        assertTrue(level.applyBonemeal(new ItemStack(TestGame.item("mysticalagriculture:mystical_fertilizer")), POS, null));
        assertTrue(level.applyBonemeal(new ItemStack(TestGame.item("mysticalagriculture:fertilized_essence")), POS, null));
        assertTrue(age(level, 0) >= 4);
    }
}
