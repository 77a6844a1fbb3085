// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.Config;

public record ModConfigSpec(List<ConfigValue<?>> values) {
    /** A key that is missing or out of range keeps its default. */
    public void load(Config file) {
        values.forEach(value -> value.load(file));
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * Drops the text, whereas NeoForge attaches it to the next defined value.
         */
        public Builder comment(String comment) { return this; }

        public DoubleValue defineInRange(String path, double value, double min, double max) { return add(new DoubleValue(path, value, min, max)); }

        public IntValue defineInRange(String path, int value, int min, int max) { return add(new IntValue(path, value, min, max)); }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T extends Number> implements Supplier<T> {
        private final String path;
        private final T defaultValue;
        private final double min, max;
        private T value;

        ConfigValue(String path, T defaultValue, double min, double max) {
            this.path = path;
            this.defaultValue = value = defaultValue;
            this.min = min;
            this.max = max;
        }

        @SuppressWarnings("unchecked")
        void load(Config file) {
            value = file.get(path) instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max
                ? (T) (defaultValue instanceof Integer ? (Number) n.intValue() : (Number) n.doubleValue()) : defaultValue;
        }

        public T get() { return value; }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double value, double min, double max) { super(path, value, min, max); }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int value, int min, int max) { super(path, value, min, max); }
    }
}
