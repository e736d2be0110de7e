/*
 * Converts MythicSocketGemOptions to and from JSON objects with Moshi, delegating each value to a
 * string, string-list or boolean adapter. Reading gathers up to eight known keys into locals,
 * skips unknown ones, and tracks which keys were seen in a bit mask. It then builds the object
 * through a reflective constructor that takes the values plus that mask, so absent properties get
 * the class's declared defaults. Writing always emits all eight keys in a fixed order. The
 * constructor is looked up on the first read and cached in a field shared by later calls.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

class MythicSocketGemOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<MythicSocketGemOptions>() {

    /**
     * Key order fixes the index selectName returns ("name" is 0 through "isGlow" is 7), which must
     * match the when branches in fromJson; reordering one without the other assigns values to the
     * wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "lore", "familyLore", "socketTypeLore", "anyOfSocketTypeLore", "allOfSocketTypeLore", "noneOfSocketTypeLore", "isGlow")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    /**
     * One list adapter serves all seven List<String> properties.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "lore")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isGlow")

    /**
     * Volatile so a constructor cached by one thread is seen by others; if two threads race, both
     * look it up and store an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<MythicSocketGemOptions>? = null

    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("MythicSocketGemOptions").append(')')
        }
    }

    /**
     * A known key holding JSON null throws via Util.unexpectedNull instead of falling back to the
     * default; a key repeated in the object keeps its last value, since each branch overwrites.
     */
    override fun fromJson(reader: JsonReader): MythicSocketGemOptions {
        var name: String? = null
        var lore: List<String>? = null
        var familyLore: List<String>? = null
        var socketTypeLore: List<String>? = null
        var anyOfSocketTypeLore: List<String>? = null
        var allOfSocketTypeLore: List<String>? = null
        var noneOfSocketTypeLore: List<String>? = null
        // False here is only a placeholder: when the key is absent, bit 7 stays set and the
        // constructor uses the declared default instead.
        var isGlow: Boolean = false
        // Each read property clears its bit so the defaults constructor keeps defaults only for missing ones
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    lore = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lore",
                        "lore", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    familyLore = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyLore",
                        "familyLore", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    socketTypeLore = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("socketTypeLore",
                        "socketTypeLore", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    anyOfSocketTypeLore = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anyOfSocketTypeLore",
                        "anyOfSocketTypeLore", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    allOfSocketTypeLore = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allOfSocketTypeLore",
                        "allOfSocketTypeLore", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    noneOfSocketTypeLore = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noneOfSocketTypeLore",
                        "noneOfSocketTypeLore", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    isGlow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGlow", "isGlow",
                        reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructorRef = constructorRef
        // The parameter types must line up with the defaults constructor: the eight property
        // types, then the Int mask and the marker type.
        val constructor: Constructor<MythicSocketGemOptions> = localConstructorRef ?: MythicSocketGemOptions::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
                List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .apply { this@MythicSocketGemOptionsJsonAdapter.constructorRef = this }
        // Missing lists arrive as null and are replaced by defaults because their mask bits are
        // still set; the trailing null fills the marker parameter.
        return constructor.newInstance(name, lore, familyLore, socketTypeLore,
            anyOfSocketTypeLore, allOfSocketTypeLore, noneOfSocketTypeLore, isGlow, mask0, null)
    }

    /**
     * Null input is rejected outright; every property is written, so reading the output back sets
     * all mask bits to zero and uses no defaults.
     */
    override fun toJson(writer: JsonWriter, value: MythicSocketGemOptions?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("lore")
        listOfStringAdapter.toJson(writer, value.lore)
        writer.name("familyLore")
        listOfStringAdapter.toJson(writer, value.familyLore)
        writer.name("socketTypeLore")
        listOfStringAdapter.toJson(writer, value.socketTypeLore)
        writer.name("anyOfSocketTypeLore")
        listOfStringAdapter.toJson(writer, value.anyOfSocketTypeLore)
        writer.name("allOfSocketTypeLore")
        listOfStringAdapter.toJson(writer, value.allOfSocketTypeLore)
        writer.name("noneOfSocketTypeLore")
        listOfStringAdapter.toJson(writer, value.noneOfSocketTypeLore)
        writer.name("isGlow")
        booleanAdapter.toJson(writer, value.isGlow)
        writer.endObject()
    }
}
