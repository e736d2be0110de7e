package com.dravovia.minecraft.bukkit.mythicdrops.api.socketing

/**
 * Whom a socket effect is applied to.
 */
enum class EffectTarget {
    SELF,
    OTHER,
    AREA
}
