/*
 * Converts MythicBufferOptions to and from a JSON object with the keys name, lore and material.
 * Each value goes through a Moshi adapter for String, List<String> or Material, and those adapters
 * are fetched once when this adapter is built. Reading fills local variables and a bit mask of the
 * keys it has seen. It then builds the object through the class's default-argument constructor,
 * which it looks up reflectively on first use and caches. Writing always emits all three keys in
 * that order.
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

class MythicBufferOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<MythicBufferOptions>() {
    /**
     * Key order fixes the indexes that selectName returns: 0 for name, 1 for lore, 2 for material
     * and -1 for anything else.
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
     * Set on the first fromJson call. It is volatile so other threads see the stored reference,
     * and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MythicBufferOptions>? = null

    /**
     * 41 is the exact length: 21 characters for the prefix, 19 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MythicBufferOptions").append(')') }

    override fun fromJson(reader: JsonReader): MythicBufferOptions {
        var name: String? = null
        var lore: List<String>? = null
        var material: Material? = null
        // Every bit starts set, meaning "use the default". Bit 0 is name, bit 1 is lore and bit 2
        // is material. If only name is read, the mask ends as -2, so lore and material keep their
        // defaults.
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
                    // A JSON null here throws instead of leaving name unset.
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
        val localConstructor: Constructor<MythicBufferOptions>
        if (localConstructorRef == null) {
            // The extra int and marker parameters select the constructor that applies defaults for
            // parameters whose mask bit is still set.
            localConstructor = MythicBufferOptions::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Material::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        } else {
            localConstructor = localConstructorRef
        }
        // Unread fields are passed as null, and the mask tells the constructor to ignore them. The
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
            name,
            lore,
            material,
            mask0,
            null
        )
    }

    /**
     * Writes every field even when it equals its default, so the output always has all three keys.
     */
    override fun toJson(writer: JsonWriter, value: MythicBufferOptions?) {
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
