// Stand-in for the Bukkit API: a configuration read from and written to YAML with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends MemorySection {

    public YamlConfiguration() {
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try {
                config.load(file);
            } catch (IOException e) {
                // Bukkit logs a failed read and returns the config instead of throwing.
                throw new UncheckedIOException("Cannot read " + file, e);
            }
        }
        return config;
    }

    public void load(File file) throws IOException {
        loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
    }

    public void loadFromString(String contents) {
        for (String key : getKeys(false)) {
            set(key, null);
        }
        Object data = newYaml().load(contents);
        if (data == null) {
            return;
        }
        if (!(data instanceof Map<?, ?> map)) {
            // Bukkit throws its checked InvalidConfigurationException for this and for unparsable
            // YAML, where this stub lets SnakeYAML's exception through.
            throw new IllegalArgumentException("The top level of a YAML configuration must be a map");
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            set(String.valueOf(entry.getKey()), entry.getValue());
        }
    }

    public String saveToString() {
        Map<String, Object> map = toMap(this);
        return map.isEmpty() ? "" : newYaml().dump(map);
    }

    public void save(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            Files.createDirectories(parent.toPath());
        }
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    private static Yaml newYaml() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(options), options);
    }
}
