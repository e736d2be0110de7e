// Stand-in for the Bukkit API: loads a plug-in from a jar or classes folder, enables and disables it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.util.Map;
import java.util.logging.Level;
import org.bukkit.Server;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;

public final class JavaPluginLoader {

    private JavaPluginLoader() {
    }

    /**
     * Bukkit's loader reports these failures as InvalidPluginException or
     * InvalidDescriptionException; here they come as IllegalArgumentException.
     */
    public static JavaPlugin loadPlugin(Server server, File file) {
        if (!file.exists()) {
            throw new IllegalArgumentException(file + " does not exist");
        }
        URLClassLoader loader;
        try {
            loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, server.getClass().getClassLoader());
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Cannot make a URL of " + file, e);
        }
        try {
            Map<?, ?> description = readDescription(loader, file);
            // Values are taken as given; Bukkit also checks the name's characters and rejects a
            // main class inside its own org.bukkit packages.
            String name = required(description, "name", file);
            String version = required(description, "version", file);
            String main = required(description, "main", file);
            JavaPlugin plugin = instantiate(loader, main, file);
            // Bukkit puts the data folder next to the jar, named after the plug-in; here it goes
            // under the world container's plugins folder.
            File dataFolder = new File(new File(server.getWorldContainer(), "plugins"), name);
            plugin.init(server, name, version, file, dataFolder, loader);
            plugin.getLogger().info("Loading " + name + " v" + version);
            return plugin;
        } catch (RuntimeException e) {
            try {
                loader.close();
            } catch (IOException closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
    }

    /**
     * No PluginEnableEvent is fired here, unlike Bukkit.
     */
    public static void enablePlugin(JavaPlugin plugin) {
        if (plugin.isEnabled()) {
            return;
        }
        plugin.getLogger().info("Enabling " + plugin.getName() + " v" + plugin.getVersion());
        plugin.setEnabled(true);
        try {
            plugin.onEnable();
        } catch (Throwable t) {
            plugin.setEnabled(false);
            plugin.getServer().getLogger().log(Level.SEVERE,
                    "Error occurred while enabling " + plugin.getName() + " v" + plugin.getVersion(), t);
        }
    }

    /**
     * Only onDisable runs; Bukkit's disabling also fires PluginDisableEvent and cancels the
     * plug-in's scheduled tasks.
     */
    public static void disablePlugin(JavaPlugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        plugin.getLogger().info("Disabling " + plugin.getName() + " v" + plugin.getVersion());
        try {
            plugin.onDisable();
        } catch (Throwable t) {
            plugin.getServer().getLogger().log(Level.SEVERE,
                    "Error occurred while disabling " + plugin.getName() + " v" + plugin.getVersion(), t);
        }
        plugin.setEnabled(false);
    }

    private static Map<?, ?> readDescription(URLClassLoader loader, File file) {
        Object data;
        try (InputStream in = openResource(loader, "plugin.yml")) {
            if (in == null) {
                throw new IllegalArgumentException(file + " has no plugin.yml");
            }
            data = new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
        } catch (IOException | YAMLException e) {
            throw new IllegalArgumentException("Cannot read plugin.yml of " + file, e);
        }
        if (!(data instanceof Map<?, ?> map)) {
            throw new IllegalArgumentException("plugin.yml of " + file + " is not a map of keys");
        }
        return map;
    }

    /**
     * Opens a resource of the plug-in's own jar or folder, not of its parents, without the URL cache; null if absent.
     */
    static InputStream openResource(URLClassLoader loader, String name) throws IOException {
        URL url = loader.findResource(name);
        if (url == null) {
            return null;
        }
        URLConnection connection = url.openConnection();
        connection.setUseCaches(false);
        return connection.getInputStream();
    }

    private static String required(Map<?, ?> description, String key, File file) {
        Object value = description.get(key);
        if (value == null) {
            throw new IllegalArgumentException("plugin.yml of " + file + " has no '" + key + "'");
        }
        return String.valueOf(value);
    }

    private static JavaPlugin instantiate(URLClassLoader loader, String main, File file) {
        Class<?> mainClass;
        try {
            mainClass = Class.forName(main, true, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Cannot find main class '" + main + "' of " + file, e);
        } catch (LinkageError e) {
            throw new IllegalArgumentException("Cannot load main class '" + main + "' of " + file, e);
        }
        if (!JavaPlugin.class.isAssignableFrom(mainClass)) {
            throw new IllegalArgumentException("Main class '" + main + "' of " + file + " does not extend JavaPlugin");
        }
        try {
            return (JavaPlugin) mainClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new IllegalArgumentException("Cannot create main class '" + main + "' of " + file, e);
        }
    }
}
