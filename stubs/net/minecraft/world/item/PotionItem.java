// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.PotionItem): not the game's code.
package net.minecraft.world.item;

import net.minecraft.world.item.alchemy.PotionUtils;

/** A drinkable potion; its name follows the stored potion. */
public class PotionItem extends Item {
    public PotionItem(Item.Properties properties) {
        super(properties);
    }

    /** getDescriptionId(stack): e.g. item.minecraft.potion.effect.water */
    @Override
    public String m_5671_(ItemStack stack) {
        return PotionUtils.m_43579_(stack).m_43492_(m_5524_() + ".effect.");
    }
}
