package com.dravovia.minecraft.bukkit.mythicdrops.api.socketing

/**
 * When the effects and commands of a socket gem run.
 */
enum class GemTriggerType {
    ON_HIT_AND_WHEN_HIT,
    ON_HIT,
    WHEN_HIT
}
