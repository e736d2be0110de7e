/*
 * Has no members; mythicMoshi looks up settings.socketing.MythicSocketingOptions to read it.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing

interface SocketingOptions
