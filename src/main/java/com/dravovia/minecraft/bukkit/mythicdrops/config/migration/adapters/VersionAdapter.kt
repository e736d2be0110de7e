/*
 * Lets Moshi read and write a semantic Version as its plain string form, parsing it with
 * Version.valueOf and writing it with toString.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.adapters

import com.dravovia.minecraft.bukkit.mythicdrops.shade.jsemver.semver.Version
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.FromJson
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.ToJson

object VersionAdapter {

    @ToJson
    fun toJson(version: Version): String {
        return version.toString()
    }

    @FromJson
    fun fromJson(version: String): Version {
        return Version.valueOf(version)
    }
}
