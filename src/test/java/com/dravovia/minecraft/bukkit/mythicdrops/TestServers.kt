package com.dravovia.minecraft.bukkit.mythicdrops

import org.bukkit.Server
import java.io.File

/**
 * Loads the plug-in as the stand-in server loads it: its plugin.yml and main class from the compiled classes,
 * its data folder plugins/MythicDrops under the server folder. Each file of dataFiles is written there first.
 */
fun loadPlugin(serverFolder: File, dataFiles: Map<String, String> = emptyMap()): MythicDropsPlugin {
    val dataFolder = File(serverFolder, "plugins/MythicDrops")
    dataFiles.forEach { (name, text) -> File(dataFolder, name).apply { parentFile.mkdirs() }.writeText(text) }
    val classes = File(MythicDropsPlugin::class.java.protectionDomain.codeSource.location.toURI())
    return Server(serverFolder).loadPlugin(classes) as MythicDropsPlugin
}
