/*
 * Pairs an operation name with its arguments as raw strings, and both keys are required in the
 * JSON.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.templating

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpString(
    val operation: String,
    val arguments: String
)
