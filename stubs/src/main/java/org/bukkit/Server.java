// Stand-in for the Bukkit API: a game server host that loads, enables and disables plug-ins.
package org.bukkit;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Unlike Bukkit, where Server is an interface and plug-ins are loaded and enabled through its
 * PluginManager, this stub is a class that does that itself and starts with one world named world.
 */
public class Server {
    private static final Logger LOGGER = createConsoleLogger();

    private final File folder;
    private final List<World> worlds = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public Server(File folder) {
        this.folder = folder;
        worlds.add(new StandInWorld("world"));
        // Each new Server replaces the one Bukkit.getServer returns, whereas Bukkit's setServer
        // throws once a server is set.
        Bukkit.setServer(this);
    }

    public File getWorldContainer() {
        return folder;
    }

    public World getWorld(String name) {
        for (World world : worlds) {
            if (world.getName().equals(name)) {
                return world;
            }
        }
        return null;
    }

    public JavaPlugin loadPlugin(File file) {
        JavaPlugin plugin = JavaPluginLoader.loadPlugin(this, file);
        plugins.add(plugin);
        return plugin;
    }

    public List<JavaPlugin> getPlugins() {
        return List.copyOf(plugins);
    }

    public void enablePlugins() {
        for (JavaPlugin plugin : plugins) {
            JavaPluginLoader.enablePlugin(plugin);
        }
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            JavaPluginLoader.disablePlugin(plugin);
        }
    }

    public Logger getLogger() {
        return LOGGER;
    }

    public static void main(String[] args) {
        File folder = new File(args.length > 0 ? args[0] : ".");
        Server server = new Server(folder);
        Logger logger = server.getLogger();
        logger.info("Starting the stand-in server in " + folder.getAbsolutePath());
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) {
            Arrays.sort(jars, Comparator.comparing(File::getName));
            for (File jar : jars) {
                try {
                    server.loadPlugin(jar);
                } catch (RuntimeException e) {
                    logger.log(Level.SEVERE, "Could not load " + jar, e);
                }
            }
        }
        server.enablePlugins();
        logger.info("Done: " + server.getPlugins().size() + " plug-in(s) loaded");
        logger.info("Stopping the server");
        server.disablePlugins();
        logger.info("Stopped");
        System.exit(0);
    }

    private static Logger createConsoleLogger() {
        DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm:ss");
        Formatter formatter = new Formatter() {
            @Override
            public String format(LogRecord record) {
                StringBuilder line = new StringBuilder()
                        .append('[').append(time.format(LocalTime.ofInstant(record.getInstant(), ZoneId.systemDefault())))
                        .append(' ').append(record.getLevel().getName()).append("]: ")
                        .append(formatMessage(record)).append(System.lineSeparator());
                if (record.getThrown() != null) {
                    StringWriter trace = new StringWriter();
                    record.getThrown().printStackTrace(new PrintWriter(trace));
                    line.append(trace);
                }
                return line.toString();
            }
        };
        Handler handler = new StreamHandler(System.out, formatter) {
            @Override
            public synchronized void publish(LogRecord record) {
                super.publish(record);
                flush();
            }
        };
        handler.setLevel(Level.ALL);
        Logger logger = Logger.getLogger("Server");
        logger.setUseParentHandlers(false);
        logger.addHandler(handler);
        return logger;
    }

    private record StandInWorld(String name) implements World {
        @Override
        public String getName() {
            return name;
        }
    }
}
