/*
 * Holds an item stack as a one-item template, compared by item and components only, with codecs
 * for saving and network sync.
 */
package com.jalrodex.jalrodex.util;

import com.mojang.serialization.Codec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public record TargetStackData(ItemStack stack) {
    /**
     * The optional codec lets an empty template round-trip, and decoding goes through the
     * constructor, so a decoded count of 5 becomes 1.
     */
    public static final Codec<TargetStackData> CODEC = ItemStack.OPTIONAL_CODEC.xmap(TargetStackData::new, TargetStackData::stack);

    public static final StreamCodec<RegistryFriendlyByteBuf, TargetStackData> STREAM_CODEC = ItemStack.OPTIONAL_STREAM_CODEC.map(TargetStackData::new, TargetStackData::stack);

    public TargetStackData {
        if (stack == null) {
            stack = ItemStack.EMPTY;
        } else if (!stack.isEmpty()) {
            // 确保自身永远是单个物品的模板
            stack = stack.copyWithCount(1);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Count is ignored, so templates differing only in count are equal.
        return this == other || (other instanceof TargetStackData data && ItemStack.isSameItemSameComponents(this.stack, data.stack));
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, keeping hashed collections consistent.
        return ItemStack.hashItemAndComponents(this.stack);
    }
}
