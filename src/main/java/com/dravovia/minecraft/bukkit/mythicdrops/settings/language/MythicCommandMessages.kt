/*
 * Holds the messages for every plugin command as one immutable tree. Plain String properties cover
 * shared replies such as no access, missing tiers, custom items, players, worlds, socket gems and
 * item groups, along with reload, save, list, debug and help output. The rest are nested groups,
 * one per command family: custom create, drop, give, spawn, item groups, modify, and socket gem
 * combiner add and remove. Each nested group defaults to its Mythic implementation, so the whole
 * tree can be built with no arguments and then filled by JSON decoding.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.CommandMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.CustomCreateMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.DropCustomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.DropExtenderMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.DropGemMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.DropRandomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.DropTomeMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.DropUnidentifiedMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.GiveCustomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.GiveExtenderMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.GiveGemMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.GiveRandomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.GiveTomeMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.GiveUnidentifiedMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.ItemGroupMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.ModifyMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.SocketGemCombinerAddMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.SocketGemCombinerRemoveMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.SpawnCustomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.SpawnExtenderMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.SpawnGemMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.SpawnRandomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.SpawnTomeMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.SpawnUnidentifiedMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicCustomCreateMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicDropCustomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicDropExtenderMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicDropGemMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicDropRandomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicDropTomeMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicDropUnidentifiedMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicGiveCustomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicGiveExtenderMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicGiveGemMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicGiveRandomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicGiveTomeMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicGiveUnidentifiedMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicItemGroupMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicModifyMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicSocketGemCombinerAddMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicSocketGemCombinerRemoveMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicSpawnCustomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicSpawnExtenderMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicSpawnGemMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicSpawnRandomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicSpawnTomeMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicSpawnUnidentifiedMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

/**
 * Moshi codegen fills each property from the JSON key of the same name. Any absent key, including
 * a whole missing nested group, keeps the constructor default, while an explicit null fails
 * decoding because every property is non-null. No property is declared with override, so all of
 * them are reachable only through this class and not through the CommandMessages type.
 * socketGemCombinerOpen sits after the nested groups; its position fixes its place in the
 * constructor and in the generated componentN functions. Positional calls and destructuring
 * therefore depend on this order, while named arguments do not.
 */
@JsonClass(generateAdapter = true)
data class MythicCommandMessages(
    val onlyPlayers: String = "",
    val noAccess: String = "",
    val reloadConfig: String = "",
    val reloadPlugin: String = "",
    val saveConfig: String = "",
    val tierDoesNotExist: String = "",
    val customItemDoesNotExist: String = "",
    val playerDoesNotExist: String = "",
    val worldDoesNotExist: String = "",
    val socketGemDoesNotExist: String = "",
    val itemGroupDoesNotExist: String = "",
    val unknownPlayer: String = "",
    val customItemList: String = "",
    val socketGemList: String = "",
    val itemGroupList: String = "",
    val itemGroupMaterialsList: String = "",
    val tierList: String = "",
    val debug: String = "",
    val help: String = "",
    val customCreate: CustomCreateMessages = MythicCustomCreateMessages(),
    val dropCustom: DropCustomMessages = MythicDropCustomMessages(),
    val dropExtender: DropExtenderMessages = MythicDropExtenderMessages(),
    val dropGem: DropGemMessages = MythicDropGemMessages(),
    val dropRandom: DropRandomMessages = MythicDropRandomMessages(),
    val dropTome: DropTomeMessages = MythicDropTomeMessages(),
    val dropUnidentified: DropUnidentifiedMessages = MythicDropUnidentifiedMessages(),
    val giveCustom: GiveCustomMessages = MythicGiveCustomMessages(),
    val giveExtender: GiveExtenderMessages = MythicGiveExtenderMessages(),
    val giveGem: GiveGemMessages = MythicGiveGemMessages(),
    val giveRandom: GiveRandomMessages = MythicGiveRandomMessages(),
    val giveTome: GiveTomeMessages = MythicGiveTomeMessages(),
    val giveUnidentified: GiveUnidentifiedMessages = MythicGiveUnidentifiedMessages(),
    val itemGroups: ItemGroupMessages = MythicItemGroupMessages(),
    val modify: ModifyMessages = MythicModifyMessages(),
    val spawnCustom: SpawnCustomMessages = MythicSpawnCustomMessages(),
    val spawnExtender: SpawnExtenderMessages = MythicSpawnExtenderMessages(),
    val spawnGem: SpawnGemMessages = MythicSpawnGemMessages(),
    val spawnRandom: SpawnRandomMessages = MythicSpawnRandomMessages(),
    val spawnTome: SpawnTomeMessages = MythicSpawnTomeMessages(),
    val spawnUnidentified: SpawnUnidentifiedMessages = MythicSpawnUnidentifiedMessages(),
    val socketGemCombinerAdd: SocketGemCombinerAddMessages = MythicSocketGemCombinerAddMessages(),
    val socketGemCombinerRemove: SocketGemCombinerRemoveMessages = MythicSocketGemCombinerRemoveMessages(),
    val socketGemCombinerOpen: String = ""
) : CommandMessages
