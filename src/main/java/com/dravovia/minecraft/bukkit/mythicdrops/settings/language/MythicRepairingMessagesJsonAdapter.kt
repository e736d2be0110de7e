/*
 * Converts MythicRepairingMessages to and from a JSON object with the four keys cannotUse,
 * doNotHave, success and instructions. fromJson scans the object, stores each recognised value and
 * clears that key's bit in an int mask. It then builds the result through a constructor that fills
 * in defaults for keys still marked as missing. The constructor is found by reflection on first
 * use and reused from constructorRef, and toJson writes all four fields in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

class MythicRepairingMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<MythicRepairingMessages>() {
    /**
     * Index 0 to 3 in this list corresponds to mask bits 0 to 3 in fromJson, so the list order,
     * the when branches and the masks must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cannotUse", "doNotHave", "success", "instructions")

    /**
     * All four fields share this single String adapter; the name passed only labels errors raised
     * while looking it up.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "cannotUse"
    )

    @Volatile
    private var constructorRef: Constructor<MythicRepairingMessages>? = null

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("MythicRepairingMessages")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MythicRepairingMessages {
        var cannotUse: String? = null
        var doNotHave: String? = null
        var success: String? = null
        var instructions: String? = null
        // each property read clears its bit; set bits tell the constructor to use the default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are not consumed by selectName, so both the name and its value
                    // must be skipped, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cannotUse = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cannotUse",
                            "cannotUse", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    doNotHave = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("doNotHave",
                            "doNotHave", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    success = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success",
                            reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // A JSON null for any field throws, while a repeated key simply overwrites the
                    // earlier value, whose bit is already cleared.
                    instructions = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instructions",
                            "instructions", reader
                    )
                    // Example: an empty object leaves mask0 at -1, so all four bits are set and
                    // every field takes its default; reading all four keys leaves 0xfffffff0.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()

        // The parameter types must match the four String fields followed by the int mask and the
        // marker type, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<MythicRepairingMessages> = this.constructorRef
                ?: MythicRepairingMessages::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).let {
                    this.constructorRef = it
                    it
                }
        return localConstructor.newInstance(cannotUse, doNotHave, success, instructions,
                mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: MythicRepairingMessages?) {
        // A null value is rejected here; writing a null needs an adapter wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, defaults included, so the output always contains all four keys.
        writer.beginObject()
        writer.name("cannotUse")
        stringAdapter.toJson(writer, value.cannotUse)
        writer.name("doNotHave")
        stringAdapter.toJson(writer, value.doNotHave)
        writer.name("success")
        stringAdapter.toJson(writer, value.success)
        writer.name("instructions")
        stringAdapter.toJson(writer, value.instructions)
        writer.endObject()
    }
}
