/*
 * Describes an attribute modifier: the amount range, name and operation, plus an optional
 * equipment slot. It is read and written through a generated Moshi adapter.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.attributes

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.attribute.Attribute
import org.bukkit.attribute.AttributeModifier
import org.bukkit.inventory.EquipmentSlot

@JsonClass(generateAdapter = true)
data class MythicAttribute(
    val attribute: Attribute,
    val minimumAmount: Double,
    val maximumAmount: Double,
    val name: String,
    val operation: AttributeModifier.Operation,
    val equipmentSlot: EquipmentSlot?
)
