/*
 * Converts between a JSON object with four string keys and a MythicGiveRandomMessages, using
 * Moshi. Reading stores each recognised key in a local and clears one bit of an int mask per key.
 * It then calls the constructor that Kotlin emits for default parameter values, passing the
 * strings, the mask and a marker, so absent keys fall back to their defaults. The reflective
 * constructor is cached in a volatile field after the first read, and writing emits all four keys
 * in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [MythicGiveRandomMessages] with Moshi.
 */
class MythicGiveRandomMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<MythicGiveRandomMessages>() {
    /**
     * selectName returns each key's position in this list, and that position is the branch number
     * used in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("receiverSuccess",
                    "receiverFailure",
                    "senderSuccess",
                    "senderFailure")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(),
            "receiverSuccess")

    /**
     * It is set once, by the first fromJson call. Volatile lets other threads see the stored
     * reference.
     */
    @Volatile
    private var constructorRef: Constructor<MythicGiveRandomMessages>? = null

    /**
     * 46 is exactly the built length: 21 characters of prefix, 24 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("MythicGiveRandomMessages").append(')')
    }

    override fun fromJson(reader: JsonReader): MythicGiveRandomMessages {
        var receiverSuccess: String? = null
        var receiverFailure: String? = null
        var senderSuccess: String? = null
        var senderFailure: String? = null
        // -1 has every bit set. Bits 0 to 3 stand for the four keys in options order, and a bit is
        // cleared once its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // When a known key holds a JSON null, unexpectedNull throws. A duplicate key keeps the
            // last value read.
            when (reader.selectName(options)) {
                0 -> {
                    receiverSuccess = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("receiverSuccess", "receiverSuccess", reader)
                    // Example: if only senderSuccess and senderFailure appear, the mask ends as -1
                    // and 0xfffffffb and 0xfffffff7, which is 0xfffffff3, leaving bits 0 and 1 set
                    // for default receiver messages.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    receiverFailure = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("receiverFailure", "receiverFailure", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    senderSuccess = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("senderSuccess", "senderSuccess", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    senderFailure = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("senderFailure", "senderFailure", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // The name and the value of an unknown key are both consumed, so the next
                    // hasNext sees the following entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list is four Strings, a primitive int mask and Moshi's marker type, which
        // is the shape of Kotlin's default-argument constructor.
        val localConstructorRef = this.constructorRef ?: MythicGiveRandomMessages::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Nulls for absent keys are replaced by defaults because their mask bits are still set.
        // The last null is the marker argument.
        return localConstructorRef.newInstance(receiverSuccess,
                receiverFailure,
                senderSuccess,
                senderFailure,
                mask0,
                null)
    }

    /**
     * A null value throws, and nullSafe is needed to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value: MythicGiveRandomMessages?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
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
