/*
 * Handles JSON for MythicDropTomeMessages, an object with the string fields "success" and
 * "failure". Parsing collects the two values and a mask of which keys were seen, then builds the
 * object through a reflectively found default-arguments constructor that is cached after the first
 * parse. Missing keys take the class defaults, and nulls are refused both when reading and when
 * writing.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MythicDropTomeMessagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MythicDropTomeMessages>() {

    private val options: JsonReader.Options = JsonReader.Options.of("success", "failure")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "success")

    @Volatile
    private var constructorRef: Constructor<MythicDropTomeMessages>? = null

    override fun toString(): String {
        // 44 = 21 + 22 + 1, which is the exact final length.
        return buildString(44) {
            append("GeneratedJsonAdapter(")
            append("MythicDropTomeMessages")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MythicDropTomeMessages {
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
                    success = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "success",
                        "success",
                        reader
                    )
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    // A JSON null for failure throws through Util.unexpectedNull instead of
                    // clearing bit 1, so a class default is never used in place of an explicit
                    // null.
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
        val constructor = this.constructorRef ?: MythicDropTomeMessages::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // For example, {"success":"ok"} gives mask0 = -1 and 1.inv() = -2; bit 1 is still set, so
        // failure takes its default, and the trailing null only fills the marker slot.
        return constructor.newInstance(
            success,
            failure,
            mask0,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MythicDropTomeMessages?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both keys are written every time, with success first.
        writer.beginObject()
        writer.name("success")
        stringAdapter.toJson(writer, value.success)
        writer.name("failure")
        stringAdapter.toJson(writer, value.failure)
        writer.endObject()
    }
}
