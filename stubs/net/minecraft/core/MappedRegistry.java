// Stand-in for Minecraft 1.20.1 (net.minecraft.core.MappedRegistry): not the game's code.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A registry backed by maps, in registration order. */
public class MappedRegistry<T> implements WritableRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
    private final Map<T, ResourceKey<T>> keyOf = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /**
     * This stub has no frozen state, numeric ids or holders, so entries can be added at any time,
     * while the game's registry refuses additions once frozen.
     */
    @Override
    public synchronized T m_255290_(ResourceKey<T> k, T value) {
        if (value == null) throw new NullPointerException("Null value for " + k);
        if (byLocation.containsKey(k.m_135782_())) throw new IllegalStateException("Adding duplicate key '" + k + "' to registry");
        if (keyOf.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
        byLocation.put(k.m_135782_(), value);
        keyOf.put(value, k);
        return value;
    }

    @Override
    public ResourceKey<? extends Registry<T>> m_123023_() {
        return key;
    }

    @Nullable
    @Override
    public ResourceLocation m_7981_(T value) {
        ResourceKey<T> k = keyOf.get(value);
        return k == null ? null : k.m_135782_();
    }

    @Nullable
    @Override
    public T m_7745_(@Nullable ResourceLocation id) {
        return id == null ? null : byLocation.get(id);
    }

    @Override
    public Set<ResourceLocation> m_6566_() {
        return Collections.unmodifiableSet(byLocation.keySet());
    }

    @Override
    public boolean m_7804_(ResourceLocation id) {
        return byLocation.containsKey(id);
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableCollection(byLocation.values()).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key + "]";
    }
}
