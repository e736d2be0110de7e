/*
 * Converts MythicComponents to and from a JSON object of five boolean feature switches. fromJson
 * walks the object once and matches each name against a fixed option list. Each value that is read
 * clears one bit of a 32-bit mask, and the values and the mask then go to a cached reflective
 * constructor that fills defaults for bits still set. One shared boolean adapter reads and writes
 * all five properties. toJson writes all five in the same order as the option list.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.config

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for MythicComponents
 *
 * @param moshi Moshi instance
 */
class MythicComponentsJsonAdapter(moshi: Moshi) : JsonAdapter<MythicComponents>() {

    /** Options for names. */
    private val options: JsonReader.Options = JsonReader.Options.of("isCreatureSpawningEnabled", "isRepairingEnabled",
        "isSocketingEnabled", "isIdentifyingEnabled", "isDistanceZonesEnabled")
    /** Adapter for Boolean. */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isCreatureSpawningEnabled")

    /**
     * Holds the constructor after the first fromJson; volatile so other threads see it, and a race
     * only repeats an identical lookup.
     */
    @Volatile
    /** Constructor cache, for init with default values. */
    private var constructorRef: Constructor<MythicComponents>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"MythicComponents"})"

    /**
     * Method to convert from json to MythicComponents
     *
     * @param reader JsonReader
     */
    override fun fromJson(reader: JsonReader): MythicComponents {
        // Placeholders for properties that may be missing; a set mask bit makes the constructor
        // use its default instead.
        var isCreatureSpawningEnabled: Boolean = false
        var isRepairingEnabled: Boolean = false
        var isSocketingEnabled: Boolean = false
        var isIdentifyingEnabled: Boolean = false
        var isDistanceZonesEnabled: Boolean = false
        // Each read property clears its bit; bits left set use the constructor's defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 to 4 follow the order of the names in options, and each index owns the
            // matching mask bit.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value != null) {
                        isCreatureSpawningEnabled = value
                        // Clears bit 0 (value 1); each later branch clears the next bit.
                        mask0 = mask0 and 0xfffffffe.toInt()
                    } else {
                        // JSON null is rejected for every property, with the property name in the
                        // error.
                        throw Util.unexpectedNull("isCreatureSpawningEnabled",
                            "isCreatureSpawningEnabled", reader)
                    }
                }
                1 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value != null) {
                        isRepairingEnabled = value
                        // Clears bit 1 (value 2).
                        mask0 = mask0 and 0xfffffffd.toInt()
                    } else {
                        throw Util.unexpectedNull("isRepairingEnabled",
                            "isRepairingEnabled", reader)
                    }
                }
                2 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value != null) {
                        isSocketingEnabled = value
                        // Clears bit 2 (value 4).
                        mask0 = mask0 and 0xfffffffb.toInt()
                    } else {
                        throw Util.unexpectedNull("isSocketingEnabled",
                            "isSocketingEnabled", reader)
                    }
                }
                3 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value != null) {
                        isIdentifyingEnabled = value
                        // Clears bit 3 (value 8). If only isRepairingEnabled and
                        // isIdentifyingEnabled are present, the mask ends as 0xfffffff5, leaving
                        // bits 0, 2 and 4 set, so those three properties get defaults.
                        mask0 = mask0 and 0xfffffff7.toInt()
                    } else {
                        throw Util.unexpectedNull("isIdentifyingEnabled",
                            "isIdentifyingEnabled", reader)
                    }
                }
                4 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value != null) {
                        isDistanceZonesEnabled = value
                        // Clears bit 4 (value 16); all five present gives 0xffffffe0.
                        mask0 = mask0 and 0xffffffef.toInt()
                    } else {
                        throw Util.unexpectedNull("isDistanceZonesEnabled",
                            "isDistanceZonesEnabled", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Finds the constructor that takes five booleans, the Int mask and the marker; its
        // parameter order must match the newInstance arguments below.
        @Suppress("UNCHECKED_CAST")
        val constructor: Constructor<MythicComponents> = this.constructorRef
            ?: MythicComponents::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The marker argument is null, and an empty object passes mask -1, so every property falls
        // back to its default.
        return constructor.newInstance(isCreatureSpawningEnabled, isRepairingEnabled, isSocketingEnabled,
            isIdentifyingEnabled, isDistanceZonesEnabled, mask0, null)
    }

    /**
     * Method to write json from MythicComponents
     *
     * @param writer JsonWriter
     * @param value MythicComponents value
     */
    override fun toJson(writer: JsonWriter, value: MythicComponents?) {
        // Rejects a null value instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every property, even when it equals a default, so a round trip keeps all five
        // values.
        writer.beginObject()
        writer.name("isCreatureSpawningEnabled")
        booleanAdapter.toJson(writer, value.isCreatureSpawningEnabled)
        writer.name("isRepairingEnabled")
        booleanAdapter.toJson(writer, value.isRepairingEnabled)
        writer.name("isSocketingEnabled")
        booleanAdapter.toJson(writer, value.isSocketingEnabled)
        writer.name("isIdentifyingEnabled")
        booleanAdapter.toJson(writer, value.isIdentifyingEnabled)
        writer.name("isDistanceZonesEnabled")
        booleanAdapter.toJson(writer, value.isDistanceZonesEnabled)
        writer.endObject()
    }
}
