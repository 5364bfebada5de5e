// Stand-in for Forge 1.20.1 (net.minecraftforge.registries.RegisterEvent): not Forge's code.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

/** Posted on the mod bus once per registry (blocks, items, then the rest): the time to fill it. */
public class RegisterEvent extends Event {
    private final Registry<?> registry;

    public RegisterEvent(Registry<?> registry) {
        this.registry = registry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registry.m_123023_();
    }

    public Registry<?> getRegistry() {
        return registry;
    }
}
