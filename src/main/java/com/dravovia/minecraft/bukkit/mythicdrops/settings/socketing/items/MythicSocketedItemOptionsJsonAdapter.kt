/*
 * Converts MythicSocketedItemOptions to and from JSON objects with two keys, "socket" and "lore".
 * Reading skips unknown keys, tracks the keys seen in a bit mask, and passes the values and mask
 * to a reflective constructor that fills defaults for missing keys. That constructor is looked up
 * once and cached for later reads. Writing always emits both keys.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

class MythicSocketedItemOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<MythicSocketedItemOptions>() {

    /**
     * Index 0 is "socket" and 1 is "lore"; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("socket", "lore")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "socket")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "lore")

    /**
     * Volatile so the cached constructor is visible across threads; a duplicate lookup in a race
     * is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<MythicSocketedItemOptions>? = null

    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("MythicSocketedItemOptions").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MythicSocketedItemOptions {
        var socket: String? = null
        var lore: List<String>? = null
        // Each read property clears its bit so the defaults constructor keeps defaults only for missing ones
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // JSON null for a known key throws rather than falling back to a default.
                    socket = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("socket",
                        "socket", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    lore = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lore",
                        "lore", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructorRef = constructorRef
        // Parameter types must match the defaults constructor: String, List, the Int mask, then
        // the marker type.
        val constructor: Constructor<MythicSocketedItemOptions> = localConstructorRef ?: MythicSocketedItemOptions::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .apply { this@MythicSocketedItemOptionsJsonAdapter.constructorRef = this }
        // Socket or lore may be null here only when absent, and their set mask bits make the
        // constructor substitute defaults.
        return constructor.newInstance(socket, lore, mask0, null)
    }

    /**
     * Null values are rejected; both keys are written even when they hold default values.
     */
    override fun toJson(writer: JsonWriter, value: MythicSocketedItemOptions?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("socket")
        stringAdapter.toJson(writer, value.socket)
        writer.name("lore")
        listOfStringAdapter.toJson(writer, value.lore)
        writer.endObject()
    }
}
