/*
 * Converts MythicGeneralMessages to and from a JSON object with the keys foundItemBroadcast and
 * preventedNetheriteUpgrade. fromJson reads the object once and records which keys were present in
 * an int bit mask. It then passes the values and the mask to a constructor found by reflection,
 * which fills in defaults for the fields that were absent. That constructor is cached in
 * constructorRef after the first read, and toJson writes both fields in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

class MythicGeneralMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<MythicGeneralMessages>() {
    /**
     * The index order here must match the when branches in fromJson and the bit each branch
     * clears: foundItemBroadcast is index 0 and bit 0, and preventedNetheriteUpgrade is index 1
     * and bit 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("foundItemBroadcast", "preventedNetheriteUpgrade")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "foundItemBroadcast"
    )

    @Volatile
    private var constructorRef: Constructor<MythicGeneralMessages>? = null

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("MythicGeneralMessages")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MythicGeneralMessages {
        var foundItemBroadcast: String? = null
        var preventedNetheriteUpgrade: String? = null
        // each property read clears its bit; set bits tell the constructor to use the default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not listed in options without consuming it, so both
            // the name and its whole value must be skipped to keep the reader aligned on the next
            // key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    foundItemBroadcast = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "foundItemBroadcast",
                            "foundItemBroadcast", reader
                    )
                    // If only this key appears, mask0 ends as 0xfffffffe (-2), bit 1 stays set,
                    // and preventedNetheriteUpgrade takes its default; a repeated key just
                    // overwrites the earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    preventedNetheriteUpgrade = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "preventedNetheriteUpgrade", "preventedNetheriteUpgrade", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<MythicGeneralMessages> = this.constructorRef ?:
        MythicGeneralMessages::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).let {
            this.constructorRef = it
            it
        }
        // The trailing null fills the marker parameter, which only tells this constructor's
        // signature apart from the plain one.
        return localConstructor.newInstance(
                foundItemBroadcast,
                preventedNetheriteUpgrade, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: MythicGeneralMessages?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("foundItemBroadcast")
        stringAdapter.toJson(writer, value.foundItemBroadcast)
        writer.name("preventedNetheriteUpgrade")
        stringAdapter.toJson(writer, value.preventedNetheriteUpgrade)
        writer.endObject()
    }
}
