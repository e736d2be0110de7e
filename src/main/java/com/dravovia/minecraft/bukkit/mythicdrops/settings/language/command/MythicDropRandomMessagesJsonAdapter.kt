/*
 * Maps MythicDropRandomMessages to and from JSON with a "success" string and a "failure" string.
 * fromJson scans the object's keys once, keeping each recognised value and clearing that key's bit
 * in a mask. It then calls the class's default-arguments constructor, which is found reflectively
 * and cached, so unlisted keys take their declared defaults. toJson writes the two fields back in
 * a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MythicDropRandomMessagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MythicDropRandomMessages>() {

    private val options: JsonReader.Options = JsonReader.Options.of("success", "failure")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "success")

    @Volatile
    private var constructorRef: Constructor<MythicDropRandomMessages>? = null

    override fun toString(): String {
        // 46 is the 21-character prefix plus the 24-character class name plus 1, so the builder
        // never has to grow.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("MythicDropRandomMessages")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MythicDropRandomMessages {
        var success: String? = null
        var failure: String? = null
        // each field that was read clears its bit; the synthetic constructor applies defaults for the set bits
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for any other key; for -1
            // both the name and the value are skipped so the loop stays aligned.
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
                    // This clears bit 0. When both keys are read, the mask ends as -1 and 1.inv()
                    // and 2.inv() = -4, so no default is used.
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

        // endObject must run before construction so the reader is left past this object for
        // whatever encloses it.
        reader.endObject()
        val constructor = this.constructorRef ?: MythicDropRandomMessages::class.java.getDeclaredConstructor(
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
        value: MythicDropRandomMessages?
    ) {
        // Writing null throws instead of emitting JSON null; nullable use needs the nullSafe()
        // wrapper.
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
