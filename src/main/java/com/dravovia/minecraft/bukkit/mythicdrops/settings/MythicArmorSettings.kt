/*
 * The content of armor.yml is read into this class under the armorSettings key. A missing version
 * or blocked list defaults to empty.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.ArmorSettings
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.Material

@JsonClass(generateAdapter = true)
data class MythicArmorSettings(
    val version: String = "",
    val blocked: Set<Material> = emptySet()
) : ArmorSettings
