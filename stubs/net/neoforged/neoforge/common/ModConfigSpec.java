// Stand-in for NeoForge's ModConfigSpec; the game is not available here.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;
import org.apache.commons.lang3.tuple.Pair;

public final class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    // Host entry: values by dotted path (or nested maps or TOML tables); returns the paths that were missing or
    // invalid and were corrected to their default.
    @Override
    public List<String> acceptConfig(Map<String, ?> config) {
        Map<String, Object> flat = new HashMap<>();
        flatten("", config, flat);
        List<String> corrected = new ArrayList<>();
        for (ConfigValue<?> value : values) {
            String path = String.join(".", value.getPath());
            if (!value.load(flat.get(path))) {
                corrected.add(path);
            }
        }
        return corrected;
    }

    private static void flatten(String prefix, Map<String, ?> in, Map<String, Object> out) {
        in.forEach((k, v) -> {
            if (v instanceof UnmodifiableConfig c) {
                flatten(prefix + k + ".", c.valueMap(), out);
            } else if (v instanceof Map<?, ?> m) {
                @SuppressWarnings("unchecked")
                Map<String, ?> sub = (Map<String, ?>) m;
                flatten(prefix + k + ".", sub, out);
            } else {
                out.put(prefix + k, v);
            }
        });
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Deque<String> path = new ArrayDeque<>();

        public Builder comment(String... lines) {
            // The comment lines are ignored here, while NeoForge's builder attaches them to the
            // value defined next.
            return this;
        }

        public Builder push(String name) {
            path.addLast(name);
            return this;
        }

        public Builder pop() {
            path.removeLast();
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private List<String> path(String name) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            return p;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            Predicate<Object> valid = v -> v instanceof List<?> l && l.stream().allMatch(elementValidator);
            return add(new ConfigValue<List<? extends T>>(path(name), defaultValue, valid));
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            return Pair.of(result, build());
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private T value;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator) {
            this.path = List.copyOf(path);
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        public List<String> getPath() {
            return path;
        }

        @Override
        public T get() {
            // Gives the default whenever no valid value has been loaded, where NeoForge's
            // ConfigValue throws if read before its config is loaded.
            return value != null ? value : defaultValue;
        }

        public void set(T newValue) {
            value = newValue;
        }

        protected Object convert(Object raw) {
            return raw;
        }

        @SuppressWarnings("unchecked")
        boolean load(Object raw) {
            Object converted = raw == null ? null : convert(raw);
            if (converted != null && validator.test(converted)) {
                value = (T) converted;
                return true;
            }
            value = null;
            return false;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue, v -> v instanceof Boolean);
        }

        @Override
        protected Object convert(Object raw) {
            return raw instanceof String s && (s.equals("true") || s.equals("false")) ? Boolean.valueOf(s) : raw;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, v -> v instanceof Integer i && i >= min && i <= max);
        }

        @Override
        protected Object convert(Object raw) {
            return raw instanceof Number n && n.doubleValue() == n.longValue() && n.longValue() == n.intValue() ? n.intValue() : raw;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue, v -> v instanceof Double d && d >= min && d <= max);
        }

        @Override
        protected Object convert(Object raw) {
            return raw instanceof Number n ? n.doubleValue() : raw;
        }
    }
}
