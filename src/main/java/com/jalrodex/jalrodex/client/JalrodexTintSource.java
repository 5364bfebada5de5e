/*
 * Supplies a client item tint by reading the stack's target id through TargetHelper and asking
 * SeedTextureCache for that target's average colour, with a shared singleton and a unit codec so
 * it can be registered and decoded without stored fields.
 */
package com.jalrodex.jalrodex.client;

import com.mojang.serialization.MapCodec;
import com.jalrodex.jalrodex.util.TargetHelper;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Tints with the average colour of the stack's target; untinted (-1) when the
 * stack has no target or the lookup fails.
 */
public class JalrodexTintSource implements ItemTintSource {

    public static final JalrodexTintSource INSTANCE = new JalrodexTintSource();
    /**
     * The unit codec reads and writes no fields, so every decode yields the shared INSTANCE.
     */
    public static final MapCodec<JalrodexTintSource> MAP_CODEC = MapCodec.unit(INSTANCE);

    @Override
    public int calculate(ItemStack stack, ClientLevel level, LivingEntity owner) {
        try {
            String target = TargetHelper.getTargetId(stack);
            if (target == null || target.isEmpty()) return -1;
            return SeedTextureCache.averageColor(target);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public MapCodec<JalrodexTintSource> type() {
        return MAP_CODEC;
    }
}
