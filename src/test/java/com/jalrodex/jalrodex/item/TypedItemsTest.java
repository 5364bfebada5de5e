/*
 * Checks how the mod's items present themselves: the main creative tab's title, icon and contents,
 * and how seeds and essences name themselves, glint and fill tooltips from a stored target. The
 * seed gets its target by going through the crafting grid with CraftingTest.ring, so the recipe
 * writes it. The essence gets its target id set directly with TargetHelper.
 */
package com.jalrodex.jalrodex.item;

import static com.jalrodex.jalrodex.recipe.CraftingTest.ring;
import static org.junit.jupiter.api.Assertions.*;

import com.jalrodex.jalrodex.TestGame;
import com.jalrodex.jalrodex.registry.ModCreativeTabs;
import com.jalrodex.jalrodex.registry.ModItems;
import com.jalrodex.jalrodex.util.TargetHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import org.junit.jupiter.api.Test;

public class TypedItemsTest {

    @Test
    void j2CreativeTab() {
        TestGame.boot();
        CreativeModeTab tab = ModCreativeTabs.MAIN.get();
        assertEquals("Jalrodex", tab.m_40786_().getString());
        assertTrue(tab.m_40787_().m_150930_(ModItems.RAINBOW_ESSENCE.get()));
        List<ItemStack> items = new ArrayList<>(tab.m_260957_());
        // Exactly two entries, in display order: the rainbow essence first, then the universal
        // seed.
        assertEquals(2, items.size());
        assertTrue(items.get(0).m_150930_(ModItems.RAINBOW_ESSENCE.get()));
        assertTrue(items.get(1).m_150930_(ModItems.UNIVERSAL_SEED.get()));
    }

    @Test
    void j6TypedNameGlintTooltip() {
        ItemStack target = new ItemStack(TestGame.item("minecraft:diamond"));
        ResourceLocation sharp = new ResourceLocation("minecraft:sharpness");
        // Reuses sharpness if the registry already holds it; otherwise it registers an anonymous
        // weapon enchantment under that id, so the lookup works either way.
        Enchantment ench = BuiltInRegistries.f_256876_.m_7804_(sharp) ? BuiltInRegistries.f_256876_.m_7745_(sharp)
                : Registry.m_122965_(BuiltInRegistries.f_256876_, sharp, new Enchantment(Enchantment.Rarity.COMMON, EnchantmentCategory.WEAPON, new EquipmentSlot[0]) {});
        target.m_41663_(ench, 3);

        ItemStack seed = ring(new ItemStack(ModItems.UNIVERSAL_SEED.get()), target);
        // Names come out as raw translation keys here, so the seed's name is the diamond's key
        // followed by " Seed".
        assertEquals("item.minecraft.diamond Seed", seed.m_41786_().getString());
        assertTrue(seed.m_41790_());
        List<Component> tooltip = new ArrayList<>();
        seed.m_41720_().m_7373_(seed, null, tooltip, TooltipFlag.f_256752_);
        // The first line is the grown item, and the second is the level 3 enchantment carried over
        // from the stack placed in the ring.
        assertEquals(List.of("Grows: item.minecraft.diamond", "enchantment.minecraft.sharpness enchantment.level.3"),
                tooltip.stream().map(Component::getString).toList());

        ItemStack essence = new ItemStack(ModItems.UNIVERSAL_ESSENCE.get());
        TargetHelper.setTargetId(essence, "minecraft:diamond");
        assertEquals("item.minecraft.diamond Essence", essence.m_41786_().getString());
        // Unlike the crafted seed, an essence given only a target id has no glint.
        assertFalse(essence.m_41790_());
        assertEquals("Universal Crop Seed", new ItemStack(ModItems.UNIVERSAL_CROP_SEED.get()).m_41786_().getString());
    }
}
