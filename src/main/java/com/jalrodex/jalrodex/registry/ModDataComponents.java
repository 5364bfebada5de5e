/*
 * Registers the mod's custom item data component types through a NeoForge deferred register in the
 * "jalrodex" namespace. Each type pairs a codec for saving with a stream codec for client sync,
 * and its holder resolves only after DATA_COMPONENTS is registered with the mod event bus.
 */
package com.jalrodex.jalrodex.registry;

import com.mojang.serialization.Codec;
import com.jalrodex.jalrodex.util.TargetStackData;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    /**
     * Entry ids take the form jalrodex:name, for example jalrodex:target_item.
     */
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "jalrodex");

    /**
     * Holds one string, saved with Codec.STRING and synced as UTF-8; the builder supplier runs
     * only when the registry fires.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> TARGET_ITEM =
            DATA_COMPONENTS.register("target_item",
                    () -> DataComponentType.<String>builder()
                            .persistent(Codec.STRING)
                            .networkSynchronized(ByteBufCodecs.STRING_UTF8)
                            .build());

    /**
     * 携带完整目标 ItemStack（含 DataComponents）。
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<TargetStackData>> TARGET_STACK =
            DATA_COMPONENTS.register("target_stack",
                    () -> DataComponentType.<TargetStackData>builder()
                            .persistent(TargetStackData.CODEC)
                            .networkSynchronized(TargetStackData.STREAM_CODEC)
                            .build());
}
