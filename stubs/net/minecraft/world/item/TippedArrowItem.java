// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.TippedArrowItem): not the game's code.
package net.minecraft.world.item;

import net.minecraft.world.item.alchemy.PotionUtils;

/** An arrow carrying a potion (the game's extends ArrowItem). */
public class TippedArrowItem extends Item {
    public TippedArrowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public String m_5671_(ItemStack stack) {
        return PotionUtils.m_43579_(stack).m_43492_(m_5524_() + ".effect.");
    }
}
