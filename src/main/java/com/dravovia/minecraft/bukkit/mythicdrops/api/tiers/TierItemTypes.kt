/*
 * Has no members; mythicMoshi looks up tiers.MythicTierItemTypes to read it.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.tiers

interface TierItemTypes
