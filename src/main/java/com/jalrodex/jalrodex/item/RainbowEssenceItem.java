/*
 * Plain item type with no overrides; its settings come only from the properties given to its
 * constructor.
 */
package com.jalrodex.jalrodex.item;

import net.minecraft.world.item.Item;

public class RainbowEssenceItem extends Item {
    public RainbowEssenceItem(Properties props) {
        super(props);
    }
}
