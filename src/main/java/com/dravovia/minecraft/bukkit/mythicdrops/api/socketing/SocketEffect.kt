package com.dravovia.minecraft.bukkit.mythicdrops.api.socketing

/**
 * An effect that a socket gem applies: a SocketParticleEffect or a SocketPotionEffect.
 */
interface SocketEffect
