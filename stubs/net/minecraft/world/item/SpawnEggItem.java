// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.SpawnEggItem): not the game's code.
package net.minecraft.world.item;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

/** An egg that spawns a mob (the stand-in spawns nothing; its tint colours are not kept). */
public class SpawnEggItem extends Item {
    public SpawnEggItem(EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
    }
}
