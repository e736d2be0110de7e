// Stand-in for the Bukkit API: item meta with an anvil repair cost.
package org.bukkit.inventory.meta;

public interface Repairable extends ItemMeta {

    int getRepairCost();

    void setRepairCost(int cost);

    Repairable clone();
}
