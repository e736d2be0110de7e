/*
 * Reads a JSON object with four string keys into a MythicGiveGemMessages, and writes one back out
 * as the same object, through Moshi's reader and writer. fromJson keeps each known key in a local
 * and records the keys it saw in a bit mask. It then builds the instance through the Kotlin
 * default-argument constructor, so keys that are absent get their defaults. That constructor is
 * found by reflection once and cached in a volatile field that all calls share.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [MythicGiveGemMessages] with Moshi.
 */
class MythicGiveGemMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<MythicGiveGemMessages>() {
    /**
     * The order of the keys here sets the index that selectName returns (receiverSuccess 0 through
     * senderFailure 3), and the when branches below depend on it.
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
     * It is looked up on the first read, and volatile makes the stored value visible to other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<MythicGiveGemMessages>? = null

    /**
     * The capacity of 43 is the length of the result: 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MythicGiveGemMessages").append(')')
    }

    override fun fromJson(reader: JsonReader): MythicGiveGemMessages {
        var receiverSuccess: String? = null
        var receiverFailure: String? = null
        var senderSuccess: String? = null
        var senderFailure: String? = null
        // All bits start set, and each key that is read clears its own bit, so any bit still set
        // asks the constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null throws through unexpectedNull. A repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    receiverSuccess = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("receiverSuccess", "receiverSuccess", reader)
                    // Example: with only receiverSuccess and senderFailure present, -1 and
                    // 0xfffffffe and 0xfffffff7 gives 0xfffffff6, so receiverFailure and
                    // senderSuccess take their defaults.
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
                    // Both the name and the value are skipped so that the reader stays aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructorRef = this.constructorRef ?: MythicGiveGemMessages::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Absent keys pass null here, and their set mask bits make the constructor substitute
        // defaults. The trailing null fills the marker slot.
        return localConstructorRef.newInstance(receiverSuccess,
                receiverFailure,
                senderSuccess,
                senderFailure,
                mask0,
                null)
    }

    /**
     * A null input throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MythicGiveGemMessages?) {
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
