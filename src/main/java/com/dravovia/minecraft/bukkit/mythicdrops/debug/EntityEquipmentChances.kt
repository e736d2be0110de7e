/*
 * Holds one float chance for each of an entity's six equipment slots, read and written through a
 * generated Moshi adapter.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.debug

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityEquipmentChances(
    val helmet: Float,
    val chestplate: Float,
    val leggings: Float,
    val boots: Float,
    val mainHand: Float,
    val offHand: Float
)
