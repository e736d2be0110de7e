/*
 * Reads and writes MythicClickToCombineOptions as a JSON object with name, lore and material
 * entries. Each entry is handled by a Moshi String, List<String> or Material adapter obtained when
 * this adapter is built. While parsing, each recognised key clears one bit of a mask. Unknown keys
 * are skipped, and the object is then created by a reflectively found default-argument constructor
 * that is cached after the first call. Serialising writes the three entries unconditionally.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items.combiner

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import org.bukkit.Material

import java.lang.reflect.Constructor

class MythicClickToCombineOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<MythicClickToCombineOptions>() {
    /**
     * selectName maps name, lore and material to 0, 1 and 2 by their place here, and returns -1
     * for other keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "lore",
        "material"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "name")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "lore")

    private val materialAdapter: JsonAdapter<Material> = moshi.adapter<Material>(Material::class.java,
        emptySet(), "material")

    /**
     * Holds the reflective lookup after the first parse so later parses skip it. Concurrent first
     * calls may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<MythicClickToCombineOptions>? = null

    /**
     * The capacity is 49: 21 characters of prefix, 27 of class name and 1 for ')'.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("MythicClickToCombineOptions").append(')') }

    override fun fromJson(reader: JsonReader): MythicClickToCombineOptions {
        var name: String? = null
        var lore: List<String>? = null
        var material: Material? = null
        // -1 has bits 0 to 2 set, one per parameter, and each key read clears its bit. Reading
        // lore and material but not name gives -7, so only name falls back to its default.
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
                    // A present key with a null value is an error, not a request for the default.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)

                    // Mark this parameter as present so its default isn't used
                    mask0 = mask0 and 4294967294L.toInt()
                }
                1 -> {
                    lore = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lore",
                        "lore", reader)

                    // Mark this parameter as present so its default isn't used
                    mask0 = mask0 and 4294967293L.toInt()
                }
                2 -> {
                    material = materialAdapter.fromJson(reader) ?: throw Util.unexpectedNull("material",
                        "material", reader)

                    // Mark this parameter as present so its default isn't used
                    mask0 = mask0 and 4294967291L.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructorRef = this.constructorRef
        val localConstructor: Constructor<MythicClickToCombineOptions>
        if (localConstructorRef == null) {
            // Looked up by the parameter list of the default-aware constructor: the int receives
            // the mask and the last parameter takes the marker.
            localConstructor = MythicClickToCombineOptions::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Material::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        } else {
            localConstructor = localConstructorRef
        }
        // Any field never read is still null here, but its mask bit is set, so the constructor
        // substitutes the default.
        return localConstructor.newInstance(
            name,
            lore,
            material,
            mask0,
            null
        )
    }

    /**
     * Writes all three keys in fixed order regardless of defaults. A null value raises
     * NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value: MythicClickToCombineOptions?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("lore")
        listOfStringAdapter.toJson(writer, value.lore)
        writer.name("material")
        materialAdapter.toJson(writer, value.material)
        writer.endObject()
    }
}
