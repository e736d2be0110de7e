/*
 * This is the SocketEffect kind tagged with effectType "potion". Its potionEffectType is stored by
 * name, and an unknown name makes reading fail.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.socketing

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.potion.PotionEffectType

@JsonClass(generateAdapter = true)
data class SocketPotionEffect(
    val potionEffectType: PotionEffectType,
    val intensity: Int,
    val duration: Int,
    val radius: Int,
    val chanceToTrigger: Double,
    val effectTarget: EffectTarget,
    val affectsWielder: Boolean,
    val affectsTarget: Boolean
) : SocketEffect
