// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.enchantment.Enchantment): not the game's code.
package net.minecraft.world.item.enchantment;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

/** An enchantment kind. Its id comes from the ENCHANTMENT registry. */
public abstract class Enchantment {
    /** The game keeps the rarity, category and slots; the stand-in needs none of them. */
    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
    }

    /** getMaxLevel */
    public int m_6586_() {
        return 1;
    }

    /** isCurse */
    public boolean m_6589_() {
        return false;
    }

    /** getDescriptionId: enchantment.<namespace>.<path> */
    public String m_44704_() {
        ResourceLocation id = BuiltInRegistries.f_256876_.m_7981_(this);
        return "enchantment." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    /** getFullname: name (red for curses, else grey) and, unless a one-level enchantment at 1, the level */
    public Component m_44700_(int level) {
        MutableComponent name = Component.m_237115_(m_44704_());
        name.m_130940_(m_6589_() ? ChatFormatting.RED : ChatFormatting.GRAY);
        if (level != 1 || m_6586_() != 1) name.m_130946_(" ").m_7220_(Component.m_237115_("enchantment.level." + level));
        return name;
    }

    public enum Rarity {
        COMMON
    }
}
