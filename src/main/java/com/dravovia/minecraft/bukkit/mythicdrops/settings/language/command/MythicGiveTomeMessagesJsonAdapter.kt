/*
 * Maps a JSON object with receiverSuccess, receiverFailure, senderSuccess and senderFailure string
 * keys to a MythicGiveTomeMessages and back, using Moshi. On reading, known keys go into locals,
 * unknown keys are skipped, and a bit mask records which keys were present. The instance is then
 * created through the Kotlin default-argument constructor, which the mask tells which parameters
 * to default. That constructor is looked up by reflection once and kept in a volatile field for
 * all later reads.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [MythicGiveTomeMessages] with Moshi.
 */
class MythicGiveTomeMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<MythicGiveTomeMessages>() {
    /**
     * Each key's index in this list is what selectName returns, and it must match the branch
     * numbers in fromJson.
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
     * It is filled on the first fromJson call and reused afterwards. Volatile publishes it across
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<MythicGiveTomeMessages>? = null

    /**
     * 44 equals the output length: 21 + 22 + 1 characters.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MythicGiveTomeMessages").append(')')
    }

    override fun fromJson(reader: JsonReader): MythicGiveTomeMessages {
        var receiverSuccess: String? = null
        var receiverFailure: String? = null
        var senderSuccess: String? = null
        var senderFailure: String? = null
        // Starting from -1 means every parameter defaults unless its key is read. Bit 0 is
        // receiverSuccess and bit 3 is senderFailure.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null throws via unexpectedNull. If a key appears twice, its later
            // value wins.
            when (reader.selectName(options)) {
                0 -> {
                    receiverSuccess = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("receiverSuccess", "receiverSuccess", reader)
                    // Example: a document with only receiverSuccess leaves the mask at -1 and
                    // 0xfffffffe, which is 0xfffffffe, so the other three messages take their
                    // defaults.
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
                    // Skipping the name and then the value drops the whole unknown entry and keeps
                    // the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup needs four Strings, the int mask and the marker class, matching Kotlin's
        // synthetic default-argument constructor.
        val localConstructorRef = this.constructorRef ?: MythicGiveTomeMessages::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Keys not in the JSON pass null here. Their still-set mask bits cause defaults to be
        // used, and the final null fills the marker parameter.
        return localConstructorRef.newInstance(receiverSuccess,
                receiverFailure,
                senderSuccess,
                senderFailure,
                mask0,
                null)
    }

    /**
     * Null throws an NullPointerException. For nullable output, nullSafe is required.
     */
    override fun toJson(writer: JsonWriter, value: MythicGiveTomeMessages?) {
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
