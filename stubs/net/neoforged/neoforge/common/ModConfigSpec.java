// Stand-in for NeoForge's ModConfigSpec: values with defaults and ranges, loaded by the host.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.Supplier;
import com.electronwill.nightconfig.core.Config;

public final class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Takes each value from the file; a missing key or a value out of range keeps the default. */
    public void load(Config file) {
        for (ConfigValue<?> value : values) value.load(file);
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /** Comments are for a written file's reader; the host writes none, so they are not kept. */
        public Builder comment(String comment) { return this; }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue, min, max));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, min, max));
        }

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
            this.defaultValue = this.value = defaultValue;
            this.min = min;
            this.max = max;
        }

        @SuppressWarnings("unchecked")
        void load(Config file) {
            Object read = file.get(path);
            if (!(read instanceof Number n) || n.doubleValue() < min || n.doubleValue() > max) value = defaultValue;
            else value = (T) (defaultValue instanceof Integer ? (Number) n.intValue() : (Number) n.doubleValue());
        }

        public T get() { return value; }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max) { super(path, defaultValue, min, max); }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max) { super(path, defaultValue, min, max); }
    }
}
