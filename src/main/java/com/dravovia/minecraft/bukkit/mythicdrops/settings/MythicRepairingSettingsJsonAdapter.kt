/*
 * Converts MythicRepairingSettings to and from a JSON object with the keys "version" and
 * "isPlaySounds". fromJson accepts the keys in any order and records in a bit mask which of them
 * appeared. It then passes the values and the mask to the class's synthetic defaults constructor,
 * so any missing key takes the class's own default. toJson writes both keys every time. The
 * constructor is found by reflection on the first read and kept in constructorRef.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("ReplaceGetOrSet")
public class MythicRepairingSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<MythicRepairingSettings>() {
    /**
     * The index of each name here (version = 0, isPlaySounds = 1) must match the when branches in
     * fromJson and the mask bit that each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version",
            "isPlaySounds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "version")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isPlaySounds")

    /**
     * Filled on the first fromJson call. Concurrent first reads may each look up the constructor,
     * but they all store the same one.
     */
    @Volatile
    private var constructorRef: Constructor<MythicRepairingSettings>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MythicRepairingSettings").append(')') }

    override fun fromJson(reader: JsonReader): MythicRepairingSettings {
        var version: String? = null
        var isPlaySounds: Boolean = false
        // With every bit set, every parameter takes its default, and reading a key clears that
        // key's bit. Example: input {"isPlaySounds":true} gives -1 and 0xfffffffd = 0xfffffffd.
        // Bit 0 stays set, so version takes the class default, and the null passed for it is
        // ignored.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected rather than treated as a missing key. If a
                    // key appears twice, the later value overwrites the earlier one and the bit
                    // stays cleared.
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    isPlaySounds = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPlaySounds",
                            "isPlaySounds", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<MythicRepairingSettings> = constructorRef ?:
        MythicRepairingSettings::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(
                version,
                isPlaySounds,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: MythicRepairingSettings?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("isPlaySounds")
        booleanAdapter.toJson(writer, value.isPlaySounds)
        writer.endObject()
    }
}
