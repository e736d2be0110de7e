// Stand-in for the Bukkit API: a configuration section kept in memory.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            keys.add(entry.getKey());
            if (deep && entry.getValue() instanceof ConfigurationSection section) {
                for (String key : section.getKeys(true)) {
                    keys.add(entry.getKey() + "." + key);
                }
            }
        }
        return keys;
    }

    @Override
    public boolean contains(String path) {
        return get(path) != null;
    }

    @Override
    public Object get(String path) {
        if (path.isEmpty()) {
            return this;
        }
        String[] parts = path.split("\\.", -1);
        MemorySection section = this;
        for (int i = 0; i < parts.length - 1; i++) {
            if (!(section.values.get(parts[i]) instanceof MemorySection child)) {
                return null;
            }
            section = child;
        }
        return section.values.get(parts[parts.length - 1]);
    }

    @Override
    public void set(String path, Object value) {
        // Unlike Bukkit, which stores a section or map value as given, set copies either into a
        // new nested section.
        if (value instanceof ConfigurationSection section) {
            value = toMap(section);
        }
        // An empty path is kept under an empty key here, while Bukkit rejects it.
        String[] parts = path.split("\\.", -1);
        MemorySection section = this;
        for (int i = 0; i < parts.length - 1; i++) {
            if (section.values.get(parts[i]) instanceof MemorySection child) {
                section = child;
            } else if (value == null) {
                return;
            } else {
                MemorySection child = new MemorySection();
                section.values.put(parts[i], child);
                section = child;
            }
        }
        String last = parts[parts.length - 1];
        if (value == null) {
            section.values.remove(last);
        } else if (value instanceof Map<?, ?> map) {
            MemorySection child = new MemorySection();
            section.values.put(last, child);
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                child.set(String.valueOf(entry.getKey()), entry.getValue());
            }
        } else {
            section.values.put(last, value);
        }
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        // A section or list gives null here, while Bukkit returns the toString of any value that
        // is not null.
        if (value == null || value instanceof ConfigurationSection || value instanceof List) {
            return null;
        }
        return String.valueOf(value);
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }

    protected static Map<String, Object> toMap(ConfigurationSection section) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : section.getKeys(false)) {
            Object value = section.get(key);
            map.put(key, value instanceof ConfigurationSection child ? toMap(child) : value);
        }
        return map;
    }
}
