/*
 * Pairs a UUID with a Vec3 location. Decoding fails with "Unknown world" when the location names a
 * world the server does not have.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.socketing.combiners

import com.dravovia.minecraft.bukkit.mythicdrops.api.locations.Vec3
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class MythicSocketGemCombiner(
    val uuid: UUID,
    val location: Vec3
)
