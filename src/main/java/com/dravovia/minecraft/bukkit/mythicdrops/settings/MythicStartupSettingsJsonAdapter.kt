/*
 * Converts the startup settings object to and from a JSON object with the keys debug,
 * isBackupOnConfigMigrate and loggingLevels. fromJson reads both flags through one shared Boolean
 * adapter and the logging map through a map adapter, and records the keys it finds in a bit mask.
 * It passes the values and the mask to a cached reflective constructor, so missing keys get their
 * defaults. toJson writes all three keys in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.logging.Level

internal class MythicStartupSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<MythicStartupSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("debug", "isBackupOnConfigMigrate",
            "loggingLevels")

    /**
     * One primitive Boolean adapter serves both flag keys, on read and on write.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "debug")

    /**
     * Built from the parameterized Map<String, Level> type; a null map is rejected on read, while
     * the declared value type allows null entries.
     */
    private val mapOfStringLevelAdapter: JsonAdapter<Map<String, Level?>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Level::class.java),
                    emptySet(), "loggingLevels")

    @Volatile
    private var constructorRef: Constructor<MythicStartupSettings>? = null

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("MythicStartupSettings").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MythicStartupSettings {
        // These false starting values reach the constructor only when the key is absent, and then
        // the set mask bit selects the default instead.
        var debug: Boolean? = false
        var isBackupOnConfigMigrate: Boolean? = false
        var loggingLevels: Map<String, Level?>? = null
        // Each cleared bit marks a parameter that was read; set bits make the constructor use its default
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    debug = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("debug", "debug", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    isBackupOnConfigMigrate = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isBackupOnConfigMigrate", "isBackupOnConfigMigrate", reader)
                    // Clears bit 1. With debug and this key both present, the mask is 0xfffffffe
                    // and 0xfffffffd = 0xfffffffc, leaving only loggingLevels on its default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    loggingLevels = mapOfStringLevelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("loggingLevels", "loggingLevels", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The primitive boolean slots match the two flags and the int slot receives the mask; the
        // result is stored so later reads skip the lookup.
        val localConstructor: Constructor<MythicStartupSettings> = this.constructorRef
                ?: MythicStartupSettings::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Map::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(debug, isBackupOnConfigMigrate, loggingLevels, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MythicStartupSettings?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each call writes all three keys in options-table order, even when the values equal the
        // defaults.
        writer.beginObject()
        writer.name("debug")
        booleanAdapter.toJson(writer, value.debug)
        writer.name("isBackupOnConfigMigrate")
        booleanAdapter.toJson(writer, value.isBackupOnConfigMigrate)
        writer.name("loggingLevels")
        mapOfStringLevelAdapter.toJson(writer, value.loggingLevels)
        writer.endObject()
    }
}
