/*
 * Exposes a boolean item-model condition that defers entirely to JalrodexItemRenderer.isTyped and
 * ignores level, owner, seed and display context, so a model can switch on whether the renderer
 * draws the stack.
 */
package com.jalrodex.jalrodex.client;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/** True for the item types drawn by {@link JalrodexItemRenderer}: the universal essence and
 * the universal crop seed. */
public class JalrodexTypedProperty implements ConditionalItemModelProperty {

    public static final JalrodexTypedProperty INSTANCE = new JalrodexTypedProperty();
    /**
     * The unit codec carries no data and always decodes to the single INSTANCE, keeping this
     * condition stateless.
     */
    public static final MapCodec<JalrodexTypedProperty> MAP_CODEC = MapCodec.unit(INSTANCE);

    @Override
    public boolean get(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity owner,
                       int seed, ItemDisplayContext displayContext) {
        return JalrodexItemRenderer.isTyped(stack);
    }

    @Override
    public MapCodec<JalrodexTypedProperty> type() {
        return MAP_CODEC;
    }
}
