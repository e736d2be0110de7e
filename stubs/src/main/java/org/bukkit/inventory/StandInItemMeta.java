// Stand-in for the Bukkit API: the one item meta implementation, used by ItemStack.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.meta.Repairable;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

final class StandInItemMeta implements Repairable {
    private String displayName;
    private List<String> lore;
    private int repairCost;
    private final Container container;

    StandInItemMeta() {
        this.container = new Container(new LinkedHashMap<>());
    }

    private StandInItemMeta(StandInItemMeta other) {
        this.displayName = other.displayName;
        this.lore = other.lore == null ? null : new ArrayList<>(other.lore);
        this.repairCost = other.repairCost;
        this.container = new Container(new LinkedHashMap<>(other.container.values));
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
    }

    @Override
    public int getRepairCost() {
        return repairCost;
    }

    @Override
    public void setRepairCost(int cost) {
        this.repairCost = cost;
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return container;
    }

    @Override
    public StandInItemMeta clone() {
        return new StandInItemMeta(this);
    }

    private static final class Container implements PersistentDataContainer {
        private final Map<NamespacedKey, Object> values;

        Container(Map<NamespacedKey, Object> values) {
            this.values = values;
        }

        @Override
        public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
            // Any value is stored as given, null included, and the type is ignored; Bukkit's
            // container rejects a null value.
            values.put(key, value);
        }

        @Override
        public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
            Object value = values.get(key);
            // A stored value of another type gives null here; Bukkit's container throws
            // IllegalArgumentException for it.
            return type.getComplexType().isInstance(value) ? type.getComplexType().cast(value) : null;
        }
    }
}
