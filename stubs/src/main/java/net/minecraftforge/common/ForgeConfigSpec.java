// Stand-in for Forge's ForgeConfigSpec: defined values read from a TOML file, each checked, with defaults.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final CommentedConfig defaults;

    private ForgeConfigSpec(List<ConfigValue<?>> values, CommentedConfig defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    /** Reads the file, writing the defaults first when it is missing; an invalid value falls back to its default. */
    public void load(Path file) {
        try {
            if (!Files.exists(file)) {
                Files.createDirectories(file.getParent());
                TomlFormat.instance().createWriter().write(defaults, file, WritingMode.REPLACE);
            }
            CommentedConfig read;
            try (Reader r = Files.newBufferedReader(file)) {
                read = TomlFormat.instance().createParser().parse(r);
            }
            // A value that fails its check is replaced only in memory and the file keeps it; Forge
            // corrects such a value and saves the corrected file.
            for (ConfigValue<?> v : values) v.set(normalize(read.get(v.path)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** TOML integers may come back as Long; the mod's values are ints. */
    private static Object normalize(Object o) {
        if (o instanceof Long l && l == l.intValue()) return l.intValue();
        if (o instanceof List<?> list) return list.stream().map(ForgeConfigSpec::normalize).toList();
        return o;
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private T value;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.value = defaultValue;
        }

        @SuppressWarnings("unchecked")
        void set(Object raw) {
            value = raw != null && validator.test(raw) ? (T) raw : defaultValue;
        }

        @Override
        public T get() { return value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def) { super(path, def, o -> o instanceof Boolean); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int def, int min, int max) {
            super(path, def, o -> o instanceof Integer i && i >= min && i <= max);
        }
    }

    public static class Builder {
        private final List<String> current = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final CommentedConfig defaults = TomlFormat.newConfig(java.util.LinkedHashMap::new);
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            current.add(name);
            if (comment != null) defaults.setComment(List.copyOf(current), " " + comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            current.remove(current.size() - 1);
            return this;
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> def, Predicate<Object> elementValidator) {
            return add(name, new ConfigValue<>(path(name), def,
                    o -> o instanceof List<?> l && l.stream().allMatch(elementValidator)));
        }

        public BooleanValue define(String name, boolean def) {
            return add(name, new BooleanValue(path(name), def));
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(name, new IntValue(path(name), def, min, max));
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T o = consumer.apply(this);
            return Pair.of(o, new ForgeConfigSpec(values, defaults));
        }

        private List<String> path(String name) {
            List<String> p = new ArrayList<>(current);
            p.add(name);
            return List.copyOf(p);
        }

        private <V extends ConfigValue<?>> V add(String name, V v) {
            ConfigValue<?> value = v;
            defaults.set(value.path, value.defaultValue);
            if (comment != null) defaults.setComment(value.path, " " + comment);
            comment = null;
            values.add(v);
            return v;
        }
    }
}
