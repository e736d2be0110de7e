// Stand-in for the Bukkit API: enchantments, one instance per name.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

/**
 * Only these four names are registered, so getByName gives null for any other name Bukkit knows.
 */
public final class Enchantment {
    private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY");
    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL");
    public static final Enchantment LOOT_BONUS_MOBS = new Enchantment("LOOT_BONUS_MOBS");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static Enchantment getByName(String name) {
        return BY_NAME.get(name);
    }
}
