/*
 * Converts MythicDisplay to and from a JSON object holding a name format string and a list of
 * tooltip format strings. fromJson reads each known property with an adapter for its type and
 * skips unknown names. It clears one bit of a mask for each property it reads, then calls a cached
 * reflective constructor with both values and the mask, so missing properties take defaults.
 * toJson writes both properties in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.config

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for MythicDisplay
 *
 * @param moshi Moshi instance
 */
class MythicDisplayJsonAdapter(moshi: Moshi) : JsonAdapter<MythicDisplay>() {

    /** Options for names. */
    private val options: JsonReader.Options = JsonReader.Options.of("itemDisplayNameFormat", "tooltipFormat")
    /** Adapter for String. */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "itemDisplayNameFormat")
    /** Adapter for List of String. */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "tooltipFormat")

    /**
     * Caches the constructor after its first lookup; volatile so the stored reference is visible
     * across threads.
     */
    @Volatile
    /** Constructor cache, for init with default values. */
    private var constructorRef: Constructor<MythicDisplay>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"MythicDisplay"})"

    /**
     * Method to convert from json to MythicDisplay
     *
     * @param reader JsonReader
     */
    override fun fromJson(reader: JsonReader): MythicDisplay {
        // Start as null; a missing property keeps its mask bit set, so the constructor replaces
        // the null with its default.
        var itemDisplayNameFormat: String? = null
        var tooltipFormat: List<String>? = null
        // Each read property clears its bit; bits left set use the constructor's defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is itemDisplayNameFormat and index 1 is tooltipFormat, as listed in options;
            // -1 covers every other name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null value yields null here and reaches the throw below.
                    val value = stringAdapter.fromJson(reader)
                    if (value != null) {
                        itemDisplayNameFormat = value
                        mask0 = mask0 and 0xfffffffe.toInt()
                    } else {
                        throw Util.unexpectedNull("itemDisplayNameFormat",
                            "itemDisplayNameFormat", reader)
                    }
                }
                1 -> {
                    // Reads a JSON array, with each element parsed as a string by the
                    // parameterized List of String adapter.
                    val value = listOfStringAdapter.fromJson(reader)
                    if (value != null) {
                        tooltipFormat = value
                        // Clears bit 1; with both properties present the mask ends as 0xfffffffc
                        // (-4), so no defaults are used.
                        mask0 = mask0 and 0xfffffffd.toInt()
                    } else {
                        throw Util.unexpectedNull("tooltipFormat",
                            "tooltipFormat", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Generic types are erased, so the constructor is found with the raw List class next to
        // String, the Int mask and the marker.
        @Suppress("UNCHECKED_CAST")
        val constructor: Constructor<MythicDisplay> = this.constructorRef
            ?: MythicDisplay::class.java.getDeclaredConstructor(String::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // With an empty object both values stay null and the mask stays -1, so both properties
        // take their defaults.
        return constructor.newInstance(itemDisplayNameFormat, tooltipFormat, mask0, null)
    }

    /**
     * Method to write json from MythicDisplay
     *
     * @param writer JsonWriter
     * @param value MythicDisplay value
     */
    override fun toJson(writer: JsonWriter, value: MythicDisplay?) {
        // A null MythicDisplay cannot be written; callers wrap the adapter to allow it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemDisplayNameFormat")
        // Values go through the same adapters used for reading, so the written form can be read
        // back by fromJson.
        stringAdapter.toJson(writer, value.itemDisplayNameFormat)
        writer.name("tooltipFormat")
        listOfStringAdapter.toJson(writer, value.tooltipFormat)
        writer.endObject()
    }
}
