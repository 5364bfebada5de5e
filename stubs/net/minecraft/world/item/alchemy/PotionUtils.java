// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.alchemy.PotionUtils): not the game's code.
package net.minecraft.world.item.alchemy;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

/** Reads a stack's potion ("Potion" id, "CustomPotionColor"). */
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

    /** getMobEffects: the potion's effects */
    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        return m_43579_(stack).m_43488_();
    }

    /** getColor(stack): the custom colour, else 0xF800F8 for no potion, else the effects' mix (RGB) */
    public static int m_43575_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128425_(TAG_CUSTOM_POTION_COLOR, Tag.TAG_ANY_NUMERIC)) return tag.m_128451_(TAG_CUSTOM_POTION_COLOR);
        return m_43579_(stack) == Potions.f_43598_ ? 0xF800F8 : m_43564_(m_43547_(stack));
    }

    /** getColor(effects): visible effects' colours weighted by level; 0x385DC6 for none */
    public static int m_43564_(Collection<MobEffectInstance> effects) {
        if (effects.isEmpty()) return EMPTY_EFFECTS_COLOUR;
        float r = 0, g = 0, b = 0;
        int weight = 0;
        for (MobEffectInstance e : effects) {
            if (!e.m_19572_()) continue;
            int c = e.m_19544_().m_19484_();
            int w = e.m_19564_() + 1;
            r += w * (c >> 16 & 255) / 255F;
            g += w * (c >> 8 & 255) / 255F;
            b += w * (c & 255) / 255F;
            weight += w;
        }
        if (weight == 0) return 0;
        return (int) (r / weight * 255F) << 16 | (int) (g / weight * 255F) << 8 | (int) (b / weight * 255F);
    }
}
