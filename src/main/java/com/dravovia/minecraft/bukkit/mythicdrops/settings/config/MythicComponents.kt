/*
 * Holds on/off switches for five optional features: creature spawning, repairing, socketing,
 * identifying and distance zones. Every switch defaults to false, so a feature stays off unless
 * the JSON sets it to true.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.config

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config.Components
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicComponents(
    val isCreatureSpawningEnabled: Boolean = false,
    val isRepairingEnabled: Boolean = false,
    val isSocketingEnabled: Boolean = false,
    val isIdentifyingEnabled: Boolean = false,
    val isDistanceZonesEnabled: Boolean = false
) : Components
