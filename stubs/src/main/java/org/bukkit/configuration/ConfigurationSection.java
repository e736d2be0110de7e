// Stand-in for the Bukkit API: a section of a configuration, addressed by '.'-separated paths.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    boolean contains(String path);

    Object get(String path);

    void set(String path, Object value);

    String getString(String path);

    ConfigurationSection getConfigurationSection(String path);
}
