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
    private final Map<String, String> sectionComments;
    private boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<String, String> sectionComments) {
        this.values = List.copyOf(values);
        this.sectionComments = Map.copyOf(sectionComments);
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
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
        loaded = true;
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
        private final Map<String, String> sectionComments = new HashMap<>();
        private final Deque<String> path = new ArrayDeque<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.addLast(name);
            if (comment != null) {
                sectionComments.put(String.join(".", path), comment);
                comment = null;
            }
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

        private String takeComment() {
            String c = comment;
            comment = null;
            return c;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), takeComment(), defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), takeComment(), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), takeComment(), defaultValue, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            Predicate<Object> valid = v -> v instanceof List<?> l && l.stream().allMatch(elementValidator);
            return add(new ConfigValue<List<? extends T>>(path(name), takeComment(), defaultValue, valid, "[" + defaultValue + "]"));
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            return Pair.of(result, build());
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values, sectionComments);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private final String range;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue, Predicate<Object> validator, String range) {
            this.path = List.copyOf(path);
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.range = range;
        }

        public List<String> getPath() {
            return path;
        }

        @Override
        public T get() {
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
        BooleanValue(List<String> path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue, v -> v instanceof Boolean, null);
        }

        @Override
        protected Object convert(Object raw) {
            return raw instanceof String s && (s.equals("true") || s.equals("false")) ? Boolean.valueOf(s) : raw;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, v -> v instanceof Integer i && i >= min && i <= max,
                    "Range: " + min + " ~ " + max);
        }

        @Override
        protected Object convert(Object raw) {
            return raw instanceof Number n && n.doubleValue() == n.longValue() && n.longValue() == n.intValue() ? n.intValue() : raw;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue, v -> v instanceof Double d && d >= min && d <= max,
                    "Range: " + min + " ~ " + max);
        }

        @Override
        protected Object convert(Object raw) {
            return raw instanceof Number n ? n.doubleValue() : raw;
        }
    }
}
