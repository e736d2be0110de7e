/*
 * Has no members; mythicMoshi looks up settings.socketing.items.MythicSocketedItemOptions to read
 * it.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items

interface SocketedItemOptions
