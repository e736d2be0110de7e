/*
 * Holds integer x and z in a world; mythicMoshi stores the world by name.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.locations

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.World

@JsonClass(generateAdapter = true)
data class Vec2(
    val world: World,
    val x: Int,
    val z: Int
)
