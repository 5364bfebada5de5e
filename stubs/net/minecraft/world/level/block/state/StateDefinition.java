// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block.state.StateDefinition): not the game's code.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

/** Every combination of an owner's property values, one interned state each. */
public class StateDefinition<O, S> {
    /** Makes the state object for one combination of values. */
    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values, StateDefinition<O, S> definition);
    }

    private final O owner;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new LinkedHashMap<>();

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        // Combinations follow the order in which the properties were added; the game sorts
        // properties by name first, which can change the order of states and so which state any()
        // returns.
        for (Property<?> p : properties) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos) {
                for (Comparable<?> v : p.m_6908_()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        for (Map<Property<?>, Comparable<?>> c : combos) {
            Map<Property<?>, Comparable<?>> values = java.util.Collections.unmodifiableMap(c);
            states.put(values, factory.create(owner, values, this));
        }
    }

    public S m_61090_() { // any: the first combination
        return states.values().iterator().next();
    }

    /** The interned state with these values (stand-in lookup used by setValue). */
    public S lookup(Map<Property<?>, Comparable<?>> values) {
        S s = states.get(values);
        if (s == null) throw new IllegalArgumentException("No state " + values + " for " + owner);
        return s;
    }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new HashMap<>();
        private final List<Property<?>> order = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * Only duplicate names are rejected here; the game also rejects badly formed names and
         * properties with fewer than two values.
         */
        public Builder<O, S> m_61104_(Property<?>... props) { // add
            for (Property<?> p : props) {
                if (properties.containsKey(p.getName())) throw new IllegalArgumentException("Duplicate property " + p + " on " + owner);
                properties.put(p.getName(), p);
                order.add(p);
            }
            return this;
        }

        public StateDefinition<O, S> create(Factory<O, S> factory) {
            return new StateDefinition<>(owner, order, factory);
        }
    }
}
