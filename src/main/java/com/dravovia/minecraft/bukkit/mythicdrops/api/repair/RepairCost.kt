/*
 * Has no members; mythicMoshi reads it as repair.MythicRepairCost, which implements it.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.repair

interface RepairCost
