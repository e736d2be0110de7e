/*
 * Reads and writes MythicDropExtenderMessages as a JSON object with the string keys "success" and
 * "failure" through Moshi. fromJson matches each key against a prebuilt options table and records
 * in a bit mask which keys appeared. It then passes the values and the mask to the class's
 * default-arguments constructor, so absent keys take the class defaults. That constructor is
 * looked up by reflection on the first read and cached for later reads, while toJson writes both
 * keys in a fixed order with the one shared string adapter.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MythicDropExtenderMessagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MythicDropExtenderMessages>() {

    /**
     * The order here fixes the indices selectName returns: "success" is 0 and "failure" is 1,
     * matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "failure")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "success")

    /**
     * Filled lazily by fromJson; if two threads race, each one does the lookup and stores an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MythicDropExtenderMessages>? = null

    override fun toString(): String {
        // The capacity of 48 is the exact final length: 21 characters of prefix, 26 of class name
        // and 1 closing parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(")
            append("MythicDropExtenderMessages")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MythicDropExtenderMessages {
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
                    // An explicit JSON null throws rather than counting as absent; only a missing
                    // key leaves its bit set. For example, {"failure":"x"} gives mask0 = -1 and
                    // 2.inv() = -3, so bit 0 stays set and success takes its default.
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
        val constructor = this.constructorRef ?: MythicDropExtenderMessages::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return constructor.newInstance(
            success,
            failure,
            mask0,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MythicDropExtenderMessages?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("success")
        stringAdapter.toJson(writer, value.success)
        writer.name("failure")
        stringAdapter.toJson(writer, value.failure)
        writer.endObject()
    }
}
