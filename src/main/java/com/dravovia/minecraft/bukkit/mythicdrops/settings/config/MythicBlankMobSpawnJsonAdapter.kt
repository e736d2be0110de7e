/*
 * Converts MythicBlankMobSpawn to and from a JSON object holding two boolean properties. fromJson
 * accepts the names in any order and skips unknown ones. It records which properties appeared in a
 * bit mask, then builds the object through a cached reflective constructor that takes both values,
 * the mask and a marker, so absent properties take the constructor's defaults. toJson always
 * writes both properties in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.config

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for MythicBlankMobSpawn
 *
 * @param moshi Moshi instance
 */
class MythicBlankMobSpawnJsonAdapter(moshi: Moshi) : JsonAdapter<MythicBlankMobSpawn>() {

    /** Options for names. */
    private val options: JsonReader.Options = JsonReader.Options.of("isEnabled", "isSkeletonsSpawnWithoutBow")
    /** Adapter for Boolean. */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isEnabled")

    /**
     * Volatile so a constructor stored by one thread is visible to others; if two threads race,
     * each looks it up and stores an equivalent constructor.
     */
    @Volatile
    /** Constructor cache, for init with default values. */
    private var constructorRef: Constructor<MythicBlankMobSpawn>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"MythicBlankMobSpawn"})"

    /**
     * Method to convert from json to MythicBlankMobSpawn
     *
     * @param reader JsonReader
     */
    override fun fromJson(reader: JsonReader): MythicBlankMobSpawn {
        // These are placeholders: when a property is absent its mask bit stays set and the
        // constructor ignores this false.
        var isEnabled: Boolean = false
        var isSkeletonsSpawnWithoutBow: Boolean = false
        // Each read property clears its bit; bits left set use the constructor's defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the name in options (0 or 1), or -1 for any name not
            // listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value != null) {
                        isEnabled = value
                        // Clears bit 0. With only isEnabled present the mask ends as 0xfffffffe
                        // (-2), so bit 1 still asks for the default of isSkeletonsSpawnWithoutBow.
                        // A repeated key overwrites the value and clears the same bit again.
                        mask0 = mask0 and 0xfffffffe.toInt()
                    } else {
                        // An explicit JSON null fails the whole read; it is not treated like an
                        // absent property.
                        throw Util.unexpectedNull("isEnabled",
                            "isEnabled", reader)
                    }
                }
                1 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value != null) {
                        isSkeletonsSpawnWithoutBow = value
                        mask0 = mask0 and 0xfffffffd.toInt()
                    } else {
                        throw Util.unexpectedNull("isSkeletonsSpawnWithoutBow",
                            "isSkeletonsSpawnWithoutBow", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Looks up the synthetic constructor on the first call only: two booleans, the Int mask,
        // then the marker type, in that order.
        @Suppress("UNCHECKED_CAST")
        val constructor: Constructor<MythicBlankMobSpawn> = this.constructorRef
            ?: MythicBlankMobSpawn::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // An empty object leaves the mask at -1, so both properties take their defaults; the
        // marker argument is always null.
        return constructor.newInstance(isEnabled, isSkeletonsSpawnWithoutBow, mask0, null)
    }

    /**
     * Method to write json from MythicBlankMobSpawn
     *
     * @param writer JsonWriter
     * @param value MythicBlankMobSpawn value
     */
    override fun toJson(writer: JsonWriter, value: MythicBlankMobSpawn?) {
        // Null cannot be written as an object here; callers that need JSON null use a null-safe
        // wrapper, as the message says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value.isEnabled)
        writer.name("isSkeletonsSpawnWithoutBow")
        booleanAdapter.toJson(writer, value.isSkeletonsSpawnWithoutBow)
        writer.endObject()
    }
}
