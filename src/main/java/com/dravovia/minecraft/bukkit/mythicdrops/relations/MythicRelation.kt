/*
 * Holds the name, lore, enchantments and attributes of a relation, all empty by default. Unlike
 * MythicCustomItem, it uses lists, so duplicate entries are kept.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.relations

import com.dravovia.minecraft.bukkit.mythicdrops.api.attributes.MythicAttribute
import com.dravovia.minecraft.bukkit.mythicdrops.api.enchantments.MythicEnchantment
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicRelation(
    val name: String = "",
    val lore: List<String> = emptyList(),
    val enchantments: List<MythicEnchantment> = emptyList(),
    val attributes: List<MythicAttribute> = emptyList()
)
