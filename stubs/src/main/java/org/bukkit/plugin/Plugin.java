// Stand-in for the Bukkit API: a server plug-in.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
