// Stand-in for the Bukkit API: the item and block materials the plug-in uses.
package org.bukkit;

public enum Material {
    AIR,
    STONE,
    BOOK,
    PAPER,
    EMERALD,
    DIAMOND,
    IRON_INGOT,
    NETHER_STAR,
    DIAMOND_SWORD,
    IRON_SWORD,
    DIAMOND_CHESTPLATE,
    LEATHER_HELMET
}
