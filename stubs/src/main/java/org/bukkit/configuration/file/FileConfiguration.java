// Stand-in for Bukkit 1.8.8's FileConfiguration: values under dotted paths ("Lobby.x"); a missing
// value falls back to the defaults, then to null, false or 0.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.configuration.Configuration;

public abstract class FileConfiguration implements Configuration {
    protected final Map<Object, Object> root = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();
    private FileConfiguration defaults;

    private Object get(String path, boolean orDefault) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && orDefault && defaults != null ? defaults.get(path, true) : value;
    }

    public String getString(String path) {
        Object value = get(path, true);
        return value == null ? null : value.toString();
    }

    public String getString(String path, String def) {
        Object value = get(path, false);
        return value == null ? def : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path, true));
    }

    public double getDouble(String path) {
        Object value = get(path, true);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path, true);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<Object, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                section.put(keys[i], new LinkedHashMap<>());
            }
            section = (Map<Object, Object>) section.get(keys[i]);
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    public void setDefaults(Configuration defaults) {
        // Bukkit rejects null and takes any Configuration; this cast accepts null and fails on
        // anything but a FileConfiguration.
        this.defaults = (FileConfiguration) defaults;
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public abstract String saveToString();

    public void save(File file) throws IOException {
        if (options.copyDefaults && defaults != null) {
            copyDefaults(defaults.root, root);
        }
        file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write(saveToString());
        }
    }

    @SuppressWarnings("unchecked")
    private static void copyDefaults(Map<?, ?> from, Map<Object, Object> to) {
        for (Map.Entry<?, ?> entry : from.entrySet()) {
            Object mine = to.get(entry.getKey());
            if (mine == null && entry.getValue() instanceof Map) {
                to.put(entry.getKey(), mine = new LinkedHashMap<>());
            }
            if (mine == null) {
                to.put(entry.getKey(), entry.getValue());
            } else if (mine instanceof Map && entry.getValue() instanceof Map) {
                copyDefaults((Map<?, ?>) entry.getValue(), (Map<Object, Object>) mine);
            }
        }
    }
}
