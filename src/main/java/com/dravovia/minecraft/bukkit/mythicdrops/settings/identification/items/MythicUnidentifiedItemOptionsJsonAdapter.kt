/*
 * Converts MythicUnidentifiedItemOptions to and from a JSON object with nine keys: a name, a lore
 * list, and seven string fields that hold tier and dropped-by prefixes, suffixes and a separator.
 * One string adapter serves every string key and a list adapter serves lore, and both are obtained
 * from Moshi at construction. fromJson gathers the keys that are present and marks each one as
 * seen by clearing its bit in a mask. It then calls the class's synthetic defaults constructor by
 * reflection, so missing keys fall back to Kotlin defaults. toJson writes all nine keys in a fixed
 * order, and the reflected constructor is cached after the first read.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.identification.items

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see com.dravovia.minecraft.bukkit.mythicdrops.settings.identification.items.MythicUnidentifiedItemOptions
 */
class MythicUnidentifiedItemOptionsJsonAdapter(moshi: Moshi) :
        JsonAdapter<MythicUnidentifiedItemOptions>() {
    /**
     * A key's index in this list is the value selectName returns, the when branch in fromJson, the
     * mask bit and the constructor argument position; all four must change together if a key is
     * added or moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "lore",
            "allowableTiersPrefix",
            "allowableTiersSeparator",
            "allowableTiersSuffix",
            "droppedByPrefix",
            "droppedBySuffix",
            "tierPrefix",
            "tierSuffix")

    /**
     * Shared by all eight string keys; the "name" label is only what was passed at lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "lore")

    /**
     * Null until the first fromJson call. It is volatile so the stored constructor is seen by
     * other threads, though simultaneous first reads may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MythicUnidentifiedItemOptions>? = null

    override fun toString(): String {
        // Matches the length of "GeneratedJsonAdapter(MythicUnidentifiedItemOptions)", which is 21
        // + 29 + 1 = 51 characters.
        val capacity = 51
        return StringBuilder(capacity).run {
            this.append("GeneratedJsonAdapter(").append("MythicUnidentifiedItemOptions").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): MythicUnidentifiedItemOptions {
        var name: String? = null
        var lore: List<String>? = null
        var allowableTiersPrefix: String? = null
        var allowableTiersSeparator: String? = null
        var allowableTiersSuffix: String? = null
        var droppedByPrefix: String? = null
        var droppedBySuffix: String? = null
        var tierPrefix: String? = null
        var tierSuffix: String? = null
        // All bits start set, and each key read clears bit 1 shl its index. Reading only "name"
        // and "tierSuffix" leaves 0xFFFFFEFE, so the seven keys in between use their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        // An explicit null for any key fails the whole read, naming that key,
                        // rather than falling back to the default; a repeated key just overwrites
                        // the earlier value.
                        throw Util.unexpectedNull("name", "name", reader)
                    } else {
                        name = value
                        mask0 = mask0 and 0x00000001.inv()
                    }
                }
                1 -> {
                    val value = listOfStringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("lore", "lore", reader)
                    } else {
                        lore = value
                        mask0 = mask0 and 0x00000002.inv()
                    }
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("allowableTiersPrefix",
                                "allowableTiersPrefix", reader)
                    } else {
                        allowableTiersPrefix = value
                        mask0 = mask0 and 0x00000004.inv()
                    }
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("allowableTiersSeparator",
                                "allowableTiersSeparator", reader)
                    } else {
                        allowableTiersSeparator = value
                        mask0 = mask0 and 0x00000008.inv()
                    }
                }
                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("allowableTiersSuffix",
                                "allowableTiersSuffix", reader)
                    } else {
                        allowableTiersSuffix = value
                        mask0 = mask0 and 0x00000010.inv()
                    }
                }
                5 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("droppedByPrefix", "droppedByPrefix",
                                reader)
                    } else {
                        droppedByPrefix = value
                        mask0 = mask0 and 0x00000020.inv()
                    }
                }
                6 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("droppedBySuffix", "droppedBySuffix",
                                reader)
                    } else {
                        droppedBySuffix = value
                        mask0 = mask0 and 0x00000040.inv()
                    }
                }
                7 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("tierPrefix", "tierPrefix", reader)
                    } else {
                        tierPrefix = value
                        mask0 = mask0 and 0x00000080.inv()
                    }
                }
                8 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("tierSuffix", "tierSuffix", reader)
                    } else {
                        tierSuffix = value
                        // The ninth key uses bit 8 (0x100). Once all nine keys are read the mask
                        // is 0xFFFFFE00, so no parameter takes its default, and the higher bits
                        // that stay set match no parameter.
                        mask0 = mask0 and 0x00000100.inv()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed and ignored, so extra entries in the object do not
                    // fail the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<MythicUnidentifiedItemOptions>? = constructorRef
        return if (localConstructor == null) {
            // The type list must mirror the constructor: the nine declared parameters in key
            // order, then the Int mask and the DefaultConstructorMarker class. Any mismatch makes
            // the lookup throw NoSuchMethodException.
            val constructor = MythicUnidentifiedItemOptions::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            // The trailing null fills the marker slot. The nulls passed for unread keys are
            // replaced by defaults because their mask bits are still set.
            constructor.newInstance(name, lore, allowableTiersPrefix, allowableTiersSeparator,
                    allowableTiersSuffix, droppedByPrefix, droppedBySuffix, tierPrefix, tierSuffix,
                    mask0, null)
            } else {
                localConstructor.newInstance(name, lore, allowableTiersPrefix, allowableTiersSeparator,
                        allowableTiersSuffix, droppedByPrefix, droppedBySuffix, tierPrefix, tierSuffix,
                        mask0, null)
            }
    }

    override fun toJson(writer: JsonWriter, value: MythicUnidentifiedItemOptions?) {
        if (value == null) {
            // Writing null directly is refused; wrap the adapter with nullSafe to emit JSON null
            // instead.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value equals the default, in the same order as the
        // options list.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("lore")
        listOfStringAdapter.toJson(writer, value.lore)
        writer.name("allowableTiersPrefix")
        stringAdapter.toJson(writer, value.allowableTiersPrefix)
        writer.name("allowableTiersSeparator")
        stringAdapter.toJson(writer, value.allowableTiersSeparator)
        writer.name("allowableTiersSuffix")
        stringAdapter.toJson(writer, value.allowableTiersSuffix)
        writer.name("droppedByPrefix")
        stringAdapter.toJson(writer, value.droppedByPrefix)
        writer.name("droppedBySuffix")
        stringAdapter.toJson(writer, value.droppedBySuffix)
        writer.name("tierPrefix")
        stringAdapter.toJson(writer, value.tierPrefix)
        writer.name("tierSuffix")
        stringAdapter.toJson(writer, value.tierSuffix)
        writer.endObject()
    }
}
