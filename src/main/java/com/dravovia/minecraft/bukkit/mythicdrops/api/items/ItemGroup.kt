package com.dravovia.minecraft.bukkit.mythicdrops.api.items

import org.bukkit.Material

/**
 * A named group of materials.
 */
data class ItemGroup(val name: String, val materials: Set<Material> = emptySet())
