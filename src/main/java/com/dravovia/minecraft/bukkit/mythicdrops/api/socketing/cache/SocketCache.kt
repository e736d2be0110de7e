package com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.cache

/**
 * Socket gem parts of type T kept for the armor, main hand and off hand of one owner.
 */
interface SocketCache<T>
