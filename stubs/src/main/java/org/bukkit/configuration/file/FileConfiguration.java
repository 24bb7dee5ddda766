// Stand-in for the Bukkit server API, not the real one: only what the TicTacToe plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Top-level keys of a YAML file; reads fall back to the defaults. */
public class FileConfiguration {

    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private Map<String, Object> values = new LinkedHashMap<>();
    private final Options options = new Options();

    public class Options {

        private boolean copyDefaults;

        /** When on, saving also writes the defaults that have no value. */
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    public Options options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    /**
     * Keys are flat here, so a dotted path is one key, not nested; setting null keeps the key and
     * hides its default, where Bukkit removes it.
     */
    public void set(String path, Object value) {
        values.put(path, value);
    }

    private Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /** A new list each call, empty when the path holds no list. */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public void load(File file) throws IOException {
        values = new LinkedHashMap<>();
        // A missing file loads as empty; Bukkit's load(File) throws FileNotFoundException.
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                Map<String, Object> read = new Yaml().load(reader);
                if (read != null) {
                    values.putAll(read);
                }
            }
        }
    }

    public void save(File file) throws IOException {
        Map<String, Object> written = new LinkedHashMap<>();
        if (options.copyDefaults) {
            written.putAll(defaults);
        }
        written.putAll(values);
        DumperOptions style = new DumperOptions();
        style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
            new Yaml(style).dump(written, writer);
        }
    }
}
