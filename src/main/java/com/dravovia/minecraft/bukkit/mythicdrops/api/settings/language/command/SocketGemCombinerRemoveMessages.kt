/*
 * Has no members; mythicMoshi looks up
 * settings.language.command.MythicSocketGemCombinerRemoveMessages to read it.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command

interface SocketGemCombinerRemoveMessages
