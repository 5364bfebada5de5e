// Stand-in for Forge 1.20.1 (net.minecraftforge.common.ForgeConfigSpec): not Forge's code.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

/** A config layout (paths, defaults, ranges, comments) over night-config data loaded from a TOML file. */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    @Nullable private CommentedConfig childConfig;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        for (ConfigValue<?> v : values) v.spec = this;
    }

    public boolean isLoaded() {
        return childConfig != null;
    }

    /** Takes the loaded data (null unloads it) and drops every cached value. */
    public void acceptConfig(@Nullable CommentedConfig data) {
        // Stores the data as given, unlike Forge, which first corrects invalid data and saves the
        // file.
        this.childConfig = data;
        for (ConfigValue<?> v : values) v.clearCache();
    }

    /** Writes missing or invalid values (clamped into range where a number) and comments into data; returns how many values changed. */
    public int correct(CommentedConfig data) {
        // Keeps keys the spec does not define, unlike Forge, which removes them and counts each
        // removal.
        int changed = 0;
        for (ConfigValue<?> v : values) {
            Object raw = data.get(v.path);
            if (!v.isValid(raw)) {
                data.set(v.path, v.correct(raw));
                changed++;
            }
            if (v.comment != null) data.setComment(v.path, v.comment);
        }
        return changed;
    }

    /** Writes the loaded data back to its file. */
    public void save() {
        if (childConfig == null) throw new IllegalStateException("Cannot save config value without assigned Config object present");
        if (childConfig instanceof FileConfig file) file.save();
    }

    CommentedConfig loaded() {
        if (childConfig == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
        return childConfig;
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            this.comment = String.join("\n", lines);
            return this;
        }

        /** The key a config screen would show; not used by the stand-in. */
        public Builder translation(String key) {
            return this;
        }

        public Builder push(String path) {
            // Leaves a pending comment for the next value, unlike Forge, which gives it to this
            // section.
            currentPath.addAll(Arrays.asList(path.split("\\.")));
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) throw new IllegalArgumentException("Attempted to pop with nothing pushed");
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value, String rangeComment) {
            String c = comment;
            if (rangeComment != null) c = c == null ? rangeComment : c + "\n" + rangeComment;
            value.comment = c;
            comment = null;
            values.add(value);
            return value;
        }

        private List<String> path(String name) {
            List<String> p = new ArrayList<>(currentPath);
            p.addAll(Arrays.asList(name.split("\\.")));
            return p;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path(path), defaultValue), null);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            // Always writes "min ~ max", unlike Forge, which writes "> min" or "< max" when a
            // bound is an int extreme.
            return add(new IntValue(path(path), defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(path), defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ListValue<T>(path(path), defaultValue, elementValidator), null);
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) throw new IllegalStateException("Unclosed push: " + currentPath);
            return new ForgeConfigSpec(new ArrayList<>(values));
        }
    }

    /** One value of the spec; get() reads the loaded data once and caches it until clearCache(). */
    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final T defaultValue;
        String comment;
        ForgeConfigSpec spec;
        @Nullable private T cachedValue;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        public T getDefault() {
            return defaultValue;
        }

        @Override
        public T get() {
            if (spec == null) throw new IllegalStateException("Cannot get config value before spec is built");
            CommentedConfig data = spec.loaded();
            if (cachedValue == null) {
                Object raw = data.get(path);
                cachedValue = raw == null ? defaultValue : convert(raw);
            }
            return cachedValue;
        }

        public void set(T value) {
            spec.loaded().set(path, value);
            cachedValue = value;
        }

        public void clearCache() {
            cachedValue = null;
        }

        @SuppressWarnings("unchecked")
        T convert(Object raw) {
            return (T) raw;
        }

        boolean isValid(@Nullable Object raw) {
            return raw != null && defaultValue.getClass().isInstance(raw);
        }

        Object correct(@Nullable Object raw) {
            return defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Integer convert(Object raw) {
            return ((Number) raw).intValue();
        }

        @Override
        boolean isValid(@Nullable Object raw) {
            return (raw instanceof Integer || raw instanceof Long) && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max;
        }

        @Override
        Object correct(@Nullable Object raw) {
            if (!(raw instanceof Integer || raw instanceof Long)) return defaultValue;
            return (int) Math.max(min, Math.min(max, ((Number) raw).longValue()));
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min, max;

        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Double convert(Object raw) {
            return ((Number) raw).doubleValue();
        }

        @Override
        boolean isValid(@Nullable Object raw) {
            return raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max;
        }

        @Override
        Object correct(@Nullable Object raw) {
            if (!(raw instanceof Number n) || Double.isNaN(n.doubleValue())) return defaultValue;
            return Math.max(min, Math.min(max, n.doubleValue()));
        }
    }

    static class ListValue<T> extends ConfigValue<List<? extends T>> {
        private final Predicate<Object> elementValidator;

        ListValue(List<String> path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            super(path, defaultValue);
            this.elementValidator = elementValidator;
        }

        @Override
        boolean isValid(@Nullable Object raw) {
            return raw instanceof List<?> list && list.stream().allMatch(e -> e != null && elementValidator.test(e));
        }

        /** A list keeps its valid elements; anything else becomes the default. */
        @Override
        Object correct(@Nullable Object raw) {
            if (!(raw instanceof List<?> list)) return new ArrayList<>(defaultValue);
            return new ArrayList<>(list.stream().filter(e -> e != null && elementValidator.test(e)).toList());
        }
    }
}
