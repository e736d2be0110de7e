package com.dravovia.minecraft.bukkit.mythicdrops.api.socketing

/**
 * A command that a socket gem runs.
 */
data class SocketCommand(val command: String)
