// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.item.ClampedItemPropertyFunction): not the game's code.
package net.minecraft.client.renderer.item;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** A property whose value is clamped to 0..1. */
public interface ClampedItemPropertyFunction extends ItemPropertyFunction {
    @Override
    default float m_141951_(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
        return Math.max(0f, Math.min(1f, m_142187_(stack, level, entity, seed)));
    }

    float m_142187_(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed);
}
