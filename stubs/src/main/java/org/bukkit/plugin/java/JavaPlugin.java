// Stand-in for the Bukkit API: the base class of a plug-in loaded from a jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private String version;
    private File file;
    private File dataFolder;
    private URLClassLoader classLoader;
    private Logger logger;
    private boolean enabled;

    /**
     * This constructor checks nothing; Bukkit's throws unless the class was loaded by its plug-in
     * class loader.
     */
    public JavaPlugin() {
    }

    final void init(Server server, String name, String version, File file, File dataFolder, URLClassLoader classLoader) {
        this.server = server;
        this.name = name;
        this.version = version;
        this.file = file;
        this.dataFolder = dataFolder;
        this.classLoader = classLoader;
        this.logger = new PluginLogger(name, server.getLogger());
    }

    final String getVersion() {
        return version;
    }

    final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final String getName() {
        return name;
    }

    public final Server getServer() {
        return server;
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    protected final File getFile() {
        return file;
    }

    public final Logger getLogger() {
        return logger;
    }

    public final InputStream getResource(String filename) {
        try {
            return JavaPluginLoader.openResource(classLoader, filename);
        } catch (IOException e) {
            return null;
        }
    }

    public final void saveResource(String resourcePath, boolean replace) {
        String path = resourcePath.replace('\\', '/');
        File out = new File(dataFolder, path);
        try (InputStream in = getResource(path)) {
            if (in == null) {
                throw new IllegalArgumentException("The resource '" + path + "' is not in " + file);
            }
            // An existing file is kept silently here; Bukkit also logs a warning that it already
            // exists.
            if (out.exists() && !replace) {
                return;
            }
            Files.createDirectories(out.getAbsoluteFile().getParentFile().toPath());
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save " + path + " to " + out, e);
        }
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /**
     * This matches the exact class among the server's plug-ins; Bukkit instead asks the class's
     * own loader for its plug-in.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        Server server = Bukkit.getServer();
        if (server != null) {
            for (JavaPlugin plugin : server.getPlugins()) {
                if (plugin.getClass() == clazz) {
                    return clazz.cast(plugin);
                }
            }
        }
        throw new IllegalStateException("No plug-in of class " + clazz.getName() + " is loaded");
    }

    private static final class PluginLogger extends Logger {
        private final String prefix;

        PluginLogger(String name, Logger parent) {
            super(name, null);
            this.prefix = "[" + name + "] ";
            setParent(parent);
        }

        @Override
        public void log(LogRecord record) {
            record.setMessage(prefix + record.getMessage());
            super.log(record);
        }
    }
}
