// Stand-in for Minecraft 1.20.1 (net.minecraft.core.MappedRegistry): not the game's code.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A registry backed by maps; numeric ids in registration order. */
public class MappedRegistry<T> implements WritableRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<T> byId = new ArrayList<>();
    private final Map<T, Integer> toId = new IdentityHashMap<>();
    private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
    private final Map<ResourceKey<T>, T> byKey = new LinkedHashMap<>();
    private final Map<T, ResourceKey<T>> keyOf = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public synchronized T m_255290_(ResourceKey<T> k, T value) {
        if (value == null) throw new NullPointerException("Null value for " + k);
        if (byLocation.containsKey(k.m_135782_())) throw new IllegalStateException("Adding duplicate key '" + k + "' to registry");
        if (keyOf.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
        toId.put(value, byId.size());
        byId.add(value);
        byLocation.put(k.m_135782_(), value);
        byKey.put(k, value);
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

    @Override
    public Optional<ResourceKey<T>> m_7854_(T value) {
        return Optional.ofNullable(keyOf.get(value));
    }

    @Override
    public int m_7447_(@Nullable T value) {
        Integer id = value == null ? null : toId.get(value);
        return id == null ? -1 : id;
    }

    @Nullable
    @Override
    public T m_7942_(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    @Override
    public int m_13562_() {
        return byId.size();
    }

    @Nullable
    @Override
    public T m_7745_(@Nullable ResourceLocation id) {
        return id == null ? null : byLocation.get(id);
    }

    @Nullable
    @Override
    public T m_6246_(@Nullable ResourceKey<T> k) {
        return k == null ? null : byKey.get(k);
    }

    @Override
    public Set<ResourceLocation> m_6566_() {
        return Collections.unmodifiableSet(byLocation.keySet());
    }

    @Override
    public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() {
        return Collections.unmodifiableMap(byKey).entrySet();
    }

    @Override
    public boolean m_7804_(ResourceLocation id) {
        return byLocation.containsKey(id);
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableList(byId).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key + "]";
    }
}
