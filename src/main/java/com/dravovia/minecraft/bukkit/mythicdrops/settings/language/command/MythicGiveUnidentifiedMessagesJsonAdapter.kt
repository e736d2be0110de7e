/*
 * Converts MythicGiveUnidentifiedMessages to and from a JSON object holding four string fields,
 * using Moshi's reader and writer. Reading matches each key against a prebuilt options table,
 * decodes values through one shared String adapter, skips unknown keys, and clears one bit of a
 * mask per key found. The object is then built through a reflectively found constructor that takes
 * the four strings, the mask and a marker, so keys that never appeared take that constructor's
 * defaults. Writing emits all four fields in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MythicGiveUnidentifiedMessagesJsonAdapter(
    moshi: Moshi
): JsonAdapter<MythicGiveUnidentifiedMessages>() {
    /**
     * selectName returns the position of the matched name in this list, so the branches 0 to 3 in
     * fromJson must stay in this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("receiverSuccess", "receiverFailure",
            "senderSuccess", "senderFailure")

    /**
     * One String adapter, resolved once when the adapter is built, serves all four fields for both
     * reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "receiverSuccess")

    /**
     * Holds the constructor after the first fromJson so the reflective lookup is not repeated; if
     * two threads make their first call together, both look it up and one write replaces the
     * other.
     */
    @Volatile
    private var constructorRef: Constructor<MythicGiveUnidentifiedMessages>? = null

    /**
     * 52 is the exact length of the result: 21 + 30 + 1 characters.
     */
    public override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("MythicGiveUnidentifiedMessages").append(')') }

    public override fun fromJson(reader: JsonReader): MythicGiveUnidentifiedMessages {
        var receiverSuccess: String? = null
        var receiverFailure: String? = null
        var senderSuccess: String? = null
        var senderFailure: String? = null
        // Each cleared bit tells the defaults constructor that the property was present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails through Util.unexpectedNull instead of falling back to the
                    // default; only a missing key selects the default.
                    receiverSuccess = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiverSuccess",
                            "receiverSuccess", reader)
                    // Example: if only receiverSuccess and senderFailure appear, bits 0 and 3 are
                    // cleared and mask0 ends as -10, so only receiverFailure and senderSuccess get
                    // defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    receiverFailure = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiverFailure",
                            "receiverFailure", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    senderSuccess = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderSuccess",
                            "senderSuccess", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    senderFailure = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderFailure",
                            "senderFailure", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the declared constructor exactly, four Strings then the
        // Int mask then the marker type, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<MythicGiveUnidentifiedMessages> = this.constructorRef
                ?: MythicGiveUnidentifiedMessages::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Absent fields are passed as null with their mask bit still set; the trailing null fills
        // the marker slot.
        return localConstructor.newInstance(
            receiverSuccess,
            receiverFailure,
            senderSuccess,
            senderFailure,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: MythicGiveUnidentifiedMessages?) {
        if (value == null) {
            // A null value is rejected instead of being written as JSON null; callers that need
            // null output must wrap this adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each call writes all four keys in this order, whether or not their values equal the
        // defaults.
        writer.beginObject()
        writer.name("receiverSuccess")
        stringAdapter.toJson(writer, value.receiverSuccess)
        writer.name("receiverFailure")
        stringAdapter.toJson(writer, value.receiverFailure)
        writer.name("senderSuccess")
        stringAdapter.toJson(writer, value.senderSuccess)
        writer.name("senderFailure")
        stringAdapter.toJson(writer, value.senderFailure)
        writer.endObject()
    }
}
