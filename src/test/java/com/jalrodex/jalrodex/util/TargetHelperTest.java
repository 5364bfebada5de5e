package com.jalrodex.jalrodex.util;

import static com.jalrodex.jalrodex.recipe.CraftingTest.ring;
import static org.junit.jupiter.api.Assertions.*;

import com.jalrodex.jalrodex.Config;
import com.jalrodex.jalrodex.TestGame;
import com.jalrodex.jalrodex.registry.ModItems;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MilkBucketItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Issue 3: the target kept in NBT, and the one seed veto rule (config set through its values, restored after). */
public class TargetHelperTest {
    static Item diamond;
    static ItemStack blank;

    @BeforeAll
    static void boot() {
        diamond = TestGame.item("minecraft:diamond");
        blank = new ItemStack(ModItems.UNIVERSAL_SEED.get());
    }

    @AfterEach
    void restore() {
        Config.BLACKLIST.set(Config.BLACKLIST.getDefault());
        Config.WHITELIST.set(Config.WHITELIST.getDefault());
        Config.BLOCK_STORAGE_ITEMS.set(Config.BLOCK_STORAGE_ITEMS.getDefault());
    }

    static Item reg(String id, Item item) {
        ResourceLocation key = new ResourceLocation(id);
        return BuiltInRegistries.f_257033_.m_7804_(key) ? BuiltInRegistries.f_257033_.m_7745_(key) : Registry.m_122965_(BuiltInRegistries.f_257033_, key, item);
    }

    static ItemStack tagged(Item item, String key) {
        ItemStack s = new ItemStack(item);
        s.m_41784_().m_128359_(key, "kept");
        return s;
    }

    @Test
    void targetRoundTripThroughCraftedSeed() {
        ItemStack seed = ring(blank, tagged(diamond, "Custom"));
        assertEquals("minecraft:diamond", TargetHelper.getTargetId(seed));
        ItemStack target = TargetHelper.getTargetStack(seed);
        assertEquals(1, target.m_41613_());
        assertTrue(ItemStack.m_150942_(tagged(diamond, "Custom"), target));
    }

    @Test
    void targetStackFallsBackToId() {
        ItemStack seed = new ItemStack(ModItems.UNIVERSAL_CROP_SEED.get());
        TargetHelper.setTargetId(seed, "diamond");
        assertTrue(ItemStack.m_150942_(new ItemStack(diamond), TargetHelper.getTargetStack(seed)));
        TargetHelper.setTargetId(seed, "minecraft:no_such_item");
        assertTrue(TargetHelper.getTargetStack(seed).m_41619_());
        assertTrue(TargetHelper.getTargetStack(blank).m_41619_());
    }

    @Test
    void blacklistWhitelistAndMasterSwitch() {
        ItemStack d = new ItemStack(diamond);
        ItemStack bundle = new ItemStack(reg("minecraft:bundle", new BundleItem(new Item.Properties())));
        Config.BLACKLIST.set(List.of("minecraft:diamond"));
        assertEquals("jalrodex.blocked.blacklist", TargetHelper.blockReason(d));
        assertTrue(ring(blank, d).m_41619_());
        Config.BLACKLIST.set(List.of("minecraft:*"));
        assertTrue(TargetHelper.isStorageLike(d));
        Config.WHITELIST.set(List.of("minecraft:diamond", "minecraft:bundle"));
        assertNull(TargetHelper.blockReason(d));
        assertFalse(ring(blank, d).m_41619_());
        assertNull(TargetHelper.blockReason(bundle));
        Config.WHITELIST.set(List.of());
        Config.BLACKLIST.set(List.of("minecraft:diamond"));
        Config.BLOCK_STORAGE_ITEMS.set(false);
        assertNull(TargetHelper.blockReason(bundle));
        assertEquals("jalrodex.blocked.blacklist", TargetHelper.blockReason(d));
    }

    @Test
    void oneCasePerVetoKind() {
        ItemStack bundle = new ItemStack(reg("minecraft:bundle", new BundleItem(new Item.Properties())));
        ItemStack milk = new ItemStack(reg("minecraft:milk_bucket", new MilkBucketItem(new Item.Properties())));
        assertEquals("jalrodex.blocked.container", TargetHelper.blockReason(bundle));
        assertTrue(ring(blank, bundle).m_41619_());
        assertEquals("jalrodex.blocked.container", TargetHelper.blockReason(tagged(diamond, "Items")));
        assertEquals("jalrodex.blocked.liquid", TargetHelper.blockReason(milk));
        assertEquals("jalrodex.blocked.entity", TargetHelper.blockReason(tagged(diamond, "EntityTag")));
        assertNull(TargetHelper.blockReason(new ItemStack(diamond)));
    }
}
