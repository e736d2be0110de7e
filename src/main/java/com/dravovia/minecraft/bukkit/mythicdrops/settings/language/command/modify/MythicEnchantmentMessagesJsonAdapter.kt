/*
 * Converts MythicEnchantmentMessages to and from a JSON object with the string keys "add" and
 * "remove", and one String adapter handles both values. fromJson records in a bit mask which keys
 * it saw. It passes the values and the mask to the class's default-argument constructor, so any
 * missing key takes its Kotlin default. toJson writes both keys every time.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.modify

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

public class MythicEnchantmentMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<MythicEnchantmentMessages>() {
    /**
     * This order sets the indices that selectName returns: 0 for "add", 1 for "remove", and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("add", "remove")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "add")

    /**
     * This is filled on the first fromJson. If two threads race, each looks up the same
     * constructor, so the result does not change.
     */
    @Volatile
    private var constructorRef: Constructor<MythicEnchantmentMessages>? = null

    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("MythicEnchantmentMessages").append(')')
    }

    public override fun fromJson(reader: JsonReader): MythicEnchantmentMessages {
        var add: String? = null
        var remove: String? = null
        // A set bit means "use the default", and reading a key clears its bit. If only "remove" is
        // present, the mask is -1 and 0xfffffffd = -3, so bit 0 stays set and add is defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for this key throws. Only a key that is missing gets the
                    // default.
                    add = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("add", "add", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    remove = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remove", "remove",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<MythicEnchantmentMessages> = this.constructorRef ?:
                MythicEnchantmentMessages::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(
                add,
                remove,
                mask0,
                null
        )
    }

    public override fun toJson(writer: JsonWriter, value: MythicEnchantmentMessages?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("add")
        stringAdapter.toJson(writer, value.add)
        writer.name("remove")
        stringAdapter.toJson(writer, value.remove)
        writer.endObject()
    }
}
