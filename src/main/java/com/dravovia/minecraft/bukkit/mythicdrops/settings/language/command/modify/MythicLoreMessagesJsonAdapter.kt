/*
 * Converts MythicLoreMessages to and from a JSON object with the string keys "add", "remove",
 * "insert" and "set", all through one String adapter. Reading skips unknown keys and rejects JSON
 * null for a known key. It tracks the keys it saw in a bit mask, and the default-argument
 * constructor uses that mask to default the rest. Writing needs a non-null value and emits all
 * four keys in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.modify

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

public class MythicLoreMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<MythicLoreMessages>() {
    /**
     * Indices 0 to 3 follow this order, and each index owns the mask bit of the same number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("add", "remove", "insert", "set")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "add")

    @Volatile
    private var constructorRef: Constructor<MythicLoreMessages>? = null

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MythicLoreMessages").append(')')
    }

    public override fun fromJson(reader: JsonReader): MythicLoreMessages {
        var add: String? = null
        var remove: String? = null
        var insert: String? = null
        var `set`: String? = null
        // The mask starts with all four low bits set. If only "insert" and "set" are given,
        // clearing bits 2 and 3 leaves -1 and 0xfffffffb and 0xfffffff7 = -13, so add and remove
        // take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    add = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("add", "add", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    remove = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remove", "remove",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    insert = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("insert", "insert",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    `set` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("set", "set", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // This parameter list must match the default-argument constructor of MythicLoreMessages,
        // or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<MythicLoreMessages> = this.constructorRef ?:
                MythicLoreMessages::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // Any string still null here belongs to a key whose bit is set, so the constructor ignores
        // it. The final null fills the marker slot.
        return localConstructor.newInstance(
                add,
                remove,
                insert,
                `set`,
                mask0,
                null
        )
    }

    public override fun toJson(writer: JsonWriter, value: MythicLoreMessages?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written even when it equals its default, so reading the output back finds
        // all four keys present.
        writer.beginObject()
        writer.name("add")
        stringAdapter.toJson(writer, value.add)
        writer.name("remove")
        stringAdapter.toJson(writer, value.remove)
        writer.name("insert")
        stringAdapter.toJson(writer, value.insert)
        writer.name("set")
        stringAdapter.toJson(writer, value.`set`)
        writer.endObject()
    }
}
