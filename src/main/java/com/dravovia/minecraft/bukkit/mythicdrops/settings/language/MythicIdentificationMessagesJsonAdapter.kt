/*
 * Converts MythicIdentificationMessages to and from a JSON object with the keys success, failure
 * and notUnidentifiedItem. Each key read in fromJson clears one bit of an int mask. The values and
 * the mask then go to a reflectively found constructor that supplies defaults for any key left
 * unset. That constructor is looked up once and kept in constructorRef, and toJson writes all
 * three fields back in the same order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

class MythicIdentificationMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<MythicIdentificationMessages>() {
    /**
     * The position of each name is the index that selectName returns, so reordering this list also
     * means renumbering the when branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "failure", "notUnidentifiedItem")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "success"
    )

    /**
     * The field is filled on the first fromJson call; concurrent first calls may each do the
     * reflective lookup, which only repeats the same work before one result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<MythicIdentificationMessages>? = null

    override fun toString(): String {
        // 50 is the exact final length: 21 characters for the prefix, 28 for the class name and 1
        // for the closing parenthesis.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("MythicIdentificationMessages")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MythicIdentificationMessages {
        var success: String? = null
        var failure: String? = null
        var notUnidentifiedItem: String? = null
        // each property read clears its bit; set bits tell the constructor to use the default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here instead of falling back to the default; only a key
                    // that is absent from the object leaves the default in place.
                    success = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
                            "success", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    failure = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failure", "failure",
                            reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    notUnidentifiedItem = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "notUnidentifiedItem", "notUnidentifiedItem", reader
                    )
                    // Example: with only success and notUnidentifiedItem present, mask0 is -1 and
                    // 0xfffffffe and 0xfffffffb, giving 0xfffffffa, so bit 1 stays set and failure
                    // takes its default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<MythicIdentificationMessages> = this.constructorRef
                ?: MythicIdentificationMessages::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).let {
                    this.constructorRef = it
                    it
                }
        // The mask goes in after the three values, and null fills the final marker parameter.
        return localConstructor.newInstance(success, failure, notUnidentifiedItem, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MythicIdentificationMessages?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        stringAdapter.toJson(writer, value.success)
        writer.name("failure")
        stringAdapter.toJson(writer, value.failure)
        writer.name("notUnidentifiedItem")
        stringAdapter.toJson(writer, value.notUnidentifiedItem)
        writer.endObject()
    }
}
