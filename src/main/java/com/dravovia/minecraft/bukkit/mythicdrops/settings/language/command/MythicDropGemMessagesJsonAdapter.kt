/*
 * Converts MythicDropGemMessages to and from a two-key JSON object whose "success" and "failure"
 * values are non-null strings. Reading builds the object only after the closing brace, through a
 * cached reflective constructor that also takes a presence mask. Keys that are left out fall back
 * to the class defaults, while keys that are present with a null value are rejected. Writing
 * always emits both keys, even when they hold the defaults.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MythicDropGemMessagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MythicDropGemMessages>() {

    private val options: JsonReader.Options = JsonReader.Options.of("success", "failure")

    /**
     * One adapter serves both fields, since both are strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "success")

    @Volatile
    private var constructorRef: Constructor<MythicDropGemMessages>? = null

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("MythicDropGemMessages")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MythicDropGemMessages {
        var success: String? = null
        var failure: String? = null
        // each field that was read clears its bit; the synthetic constructor applies defaults for the set bits
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Index 0 is "success" because of the options order; a repeated key overwrites
                    // the earlier value and leaves the bit cleared.
                    success = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "success",
                        "success",
                        reader
                    )
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    failure = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "failure",
                        "failure",
                        reader
                    )
                    mask0 = mask0 and (2.inv())
                }
            }
        }

        reader.endObject()
        // The parameter list is the two strings, an int mask and the marker type, which is the
        // shape Kotlin gives a constructor with default arguments; if the class lacks that
        // constructor, reflection throws NoSuchMethodException here.
        val constructor = this.constructorRef ?: MythicDropGemMessages::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The trailing null fills the marker slot; an empty object {} keeps mask0 = -1, so both
        // fields take their defaults.
        return constructor.newInstance(
            success,
            failure,
            mask0,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MythicDropGemMessages?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // The key order is fixed, with success before failure, whatever order the keys had when
        // they were read.
        writer.beginObject()
        writer.name("success")
        stringAdapter.toJson(writer, value.success)
        writer.name("failure")
        stringAdapter.toJson(writer, value.failure)
        writer.endObject()
    }
}
