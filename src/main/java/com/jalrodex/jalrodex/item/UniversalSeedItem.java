/*
 * Plain item type adding nothing to the base Item; the given properties alone configure it.
 */
package com.jalrodex.jalrodex.item;

import net.minecraft.world.item.Item;

public class UniversalSeedItem extends Item {
    public UniversalSeedItem(Properties props) { super(props); }
}
