/*
 * Describes one socket gem as read from JSON. It holds weight, name prefix and suffix, lore,
 * effects, commands, item-group restrictions, trigger type, enchantments, attributes, family and
 * level. Only name lacks a default, so when the key is absent the generated adapter fails with a
 * message naming 'name' as missing, as MythicMoshiTest checks.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.socketing

import com.dravovia.minecraft.bukkit.mythicdrops.api.attributes.MythicAttribute
import com.dravovia.minecraft.bukkit.mythicdrops.api.enchantments.MythicEnchantment
import com.dravovia.minecraft.bukkit.mythicdrops.api.items.ItemGroup
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.GemTriggerType
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.SocketCommand
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.SocketEffect
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.entity.EntityType

/**
 * Unlike the empty and zero defaults around it, gemTriggerType defaults to ON_HIT_AND_WHEN_HIT.
 * Entries in socketEffects are told apart by their effectType label, and an unknown label such as
 * sound fails decoding.
 */
@JsonClass(generateAdapter = true)
data class MythicSocketGem(
    val name: String,
    val weight: Double = 0.0,
    val prefix: String = "",
    val suffix: String = "",
    val lore: List<String> = emptyList(),
    val socketEffects: Set<SocketEffect> = emptySet(),
    val anyOfItemGroups: List<ItemGroup> = emptyList(),
    val allOfItemGroups: List<ItemGroup> = emptyList(),
    val noneOfItemGroups: List<ItemGroup> = emptyList(),
    val gemTriggerType: GemTriggerType = GemTriggerType.ON_HIT_AND_WHEN_HIT,
    val enchantments: Set<MythicEnchantment> = emptySet(),
    val commands: List<SocketCommand> = emptyList(),
    val entityTypesCanDropFrom: Set<EntityType> = emptySet(),
    val family: String = "",
    val level: Int = 0,
    val attributes: Set<MythicAttribute> = emptySet()
)
