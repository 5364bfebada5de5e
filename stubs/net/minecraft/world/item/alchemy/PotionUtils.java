// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.alchemy.PotionUtils): not the game's code.
package net.minecraft.world.item.alchemy;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Reads a stack's potion ("Potion" id, "CustomPotionColor"); the stand-in's potions carry no effects. */
public class PotionUtils {
    public static final String TAG_POTION = "Potion";
    public static final String TAG_CUSTOM_POTION_COLOR = "CustomPotionColor";
    private static final int EMPTY_EFFECTS_COLOUR = 0x385DC6;

    /** getPotion(stack) */
    public static Potion m_43579_(ItemStack stack) {
        return m_43577_(stack.m_41783_());
    }

    /** getPotion(tag): EMPTY when absent or unknown */
    public static Potion m_43577_(@Nullable CompoundTag tag) {
        if (tag == null) return Potions.f_43598_;
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_(TAG_POTION));
        return BuiltInRegistries.f_256980_.m_7745_(id);
    }

    /** getColor(stack): the custom colour, else 0xF800F8 for no potion, else the colour of no effects (RGB) */
    public static int m_43575_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128425_(TAG_CUSTOM_POTION_COLOR, Tag.TAG_ANY_NUMERIC)) return tag.m_128451_(TAG_CUSTOM_POTION_COLOR);
        return m_43579_(stack) == Potions.f_43598_ ? 0xF800F8 : EMPTY_EFFECTS_COLOUR;
    }
}
