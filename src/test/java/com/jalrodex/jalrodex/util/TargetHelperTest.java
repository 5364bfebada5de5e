/*
 * Checks TargetHelper.blockReason, and checks that a blocked item also yields nothing from the
 * ring recipe. Each test sets the config lists and the storage switch directly, and restore() puts
 * back the defaults after every test so settings do not leak into later tests. blockReason returns
 * a translation key for each veto kind, or null when the item is allowed.
 */
package com.jalrodex.jalrodex.util;

import static com.jalrodex.jalrodex.recipe.CraftingTest.ring;
import static org.junit.jupiter.api.Assertions.*;

import com.jalrodex.jalrodex.Config;
import com.jalrodex.jalrodex.TestGame;
import com.jalrodex.jalrodex.registry.ModItems;

import java.util.List;

import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MilkBucketItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The seed veto rule shared by the seed recipe and the overlay (config set through its values, restored after). */
public class TargetHelperTest {
    static final ItemStack DIAMOND = new ItemStack(TestGame.item("minecraft:diamond"));
    static final ItemStack BLANK = new ItemStack(ModItems.UNIVERSAL_SEED.get());
    static final ItemStack BUNDLE = new ItemStack(TestGame.item("minecraft:bundle", () -> new BundleItem(new Item.Properties())));

    @AfterEach
    void restore() {
        // All three values that the tests change are reset here; leaving one out would carry that
        // setting into later tests.
        Config.BLACKLIST.set(Config.BLACKLIST.getDefault());
        Config.WHITELIST.set(Config.WHITELIST.getDefault());
        Config.BLOCK_STORAGE_ITEMS.set(Config.BLOCK_STORAGE_ITEMS.getDefault());
    }

    static ItemStack tagged(String key) {
        ItemStack s = DIAMOND.m_41777_();
        s.m_41784_().m_128359_(key, "kept");
        return s;
    }

    @Test
    void blacklistWhitelistAndMasterSwitch() {
        Config.BLACKLIST.set(List.of("minecraft:diamond"));
        assertEquals("jalrodex.blocked.blacklist", TargetHelper.blockReason(DIAMOND));
        assertTrue(ring(BLANK, DIAMOND).m_41619_());
        // A namespace wildcard also blocks the diamond.
        Config.BLACKLIST.set(List.of("minecraft:*"));
        assertEquals("jalrodex.blocked.blacklist", TargetHelper.blockReason(DIAMOND));
        Config.WHITELIST.set(List.of("minecraft:diamond", "minecraft:bundle"));
        // A whitelist entry overrides the wildcard blacklist, so the ring crafts again.
        assertFalse(ring(BLANK, DIAMOND).m_41619_());
        // Whitelisting also lifts the container veto on the bundle.
        assertNull(TargetHelper.blockReason(BUNDLE));
        Config.WHITELIST.set(List.of());
        Config.BLACKLIST.set(List.of("minecraft:diamond"));
        // With the storage switch off, the bundle passes while the blacklist still blocks the
        // diamond.
        Config.BLOCK_STORAGE_ITEMS.set(false);
        assertNull(TargetHelper.blockReason(BUNDLE));
        assertEquals("jalrodex.blocked.blacklist", TargetHelper.blockReason(DIAMOND));
    }

    @Test
    void oneCasePerVetoKind() {
        ItemStack milk = new ItemStack(TestGame.item("minecraft:milk_bucket", () -> new MilkBucketItem(new Item.Properties())));
        assertEquals("jalrodex.blocked.container", TargetHelper.blockReason(BUNDLE));
        assertTrue(ring(BLANK, BUNDLE).m_41619_());
        // An Items tag alone is enough to make a plain diamond count as a container.
        assertEquals("jalrodex.blocked.container", TargetHelper.blockReason(tagged("Items")));
        assertEquals("jalrodex.blocked.liquid", TargetHelper.blockReason(milk));
        // An EntityTag entry triggers the entity veto.
        assertEquals("jalrodex.blocked.entity", TargetHelper.blockReason(tagged("EntityTag")));
        assertNull(TargetHelper.blockReason(DIAMOND));
    }
}
