// Stand-in for Minecraft 1.20.1 (net.minecraft.core.RegistryAccess): not the game's code.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/** Access to registries by key; the stand-in answers the built-in ones. */
public interface RegistryAccess {
    /** The built-in registries (the stand-in's only registry set). */
    RegistryAccess BUILT_IN = new RegistryAccess() {
    };

    /** registry */
    @SuppressWarnings("unchecked")
    default <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) {
        return Optional.ofNullable((Registry<E>) BuiltInRegistries.f_257047_.m_7745_(key.m_135782_()));
    }

    /** registryOrThrow */
    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>m_6632_(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }
}
