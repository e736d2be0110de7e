/*
 * Converts MythicIdentityTomeOptions to and from a JSON object with the keys name, lore and
 * material, using a value adapter for each key obtained from the Moshi instance at construction.
 * Reading collects whichever keys appear and records which ones were seen in a bitmask. It then
 * hands the values and the mask to the class's synthetic defaults constructor through reflection,
 * so keys that are absent take the Kotlin default values. Writing emits all three keys in a fixed
 * order. The reflected constructor is looked up on the first read and cached for later reads.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.identification.items

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import org.bukkit.Material
import java.lang.reflect.Constructor

/**
 * @see com.dravovia.minecraft.bukkit.mythicdrops.settings.identification.items.MythicIdentityTomeOptions
 */
class MythicIdentityTomeOptionsJsonAdapter(moshi: Moshi) :
        JsonAdapter<MythicIdentityTomeOptions>() {
    /**
     * The position of each key here is the index selectName returns, so the branches in fromJson
     * and the mask bits depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "lore",
            "material")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "lore")

    private val materialAdapter: JsonAdapter<Material> =
            moshi.adapter(Material::class.java, emptySet(), "material")

    /**
     * Null until the first fromJson call. It is volatile so a constructor stored by one thread is
     * visible to others, though concurrent first calls may each do the lookup and store it.
     */
    @Volatile
    private var constructorRef: Constructor<MythicIdentityTomeOptions>? = null

    override fun toString(): String {
        // Exactly the length of "GeneratedJsonAdapter(MythicIdentityTomeOptions)", which is 21 +
        // 25 + 1 characters.
        val capacity = 47
        return StringBuilder(capacity).run {
            this.append("GeneratedJsonAdapter(").append("MythicIdentityTomeOptions").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): MythicIdentityTomeOptions {
        var name: String? = null
        var lore: List<String>? = null
        var material: Material? = null
        // Starts with every bit set, and bit i is cleared when the key at options index i is read;
        // a bit still set tells the defaults constructor to use that parameter's default. With
        // only "lore" present the mask ends as -1 and 0x2.inv(), leaving bits 0 and 2 set, so name
        // and material take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        // An explicit JSON null is rejected rather than treated as absent, while a
                        // repeated key simply overwrites the earlier value.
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
                    val value = materialAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("material", "material", reader)
                    } else {
                        material = value
                        mask0 = mask0 and 0x00000004.inv()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<MythicIdentityTomeOptions>? = constructorRef
        return if (localConstructor == null) {
            // Kotlin's defaults constructor takes the declared parameters in order, then the Int
            // mask and a DefaultConstructorMarker, which is passed as null.
            val constructor = MythicIdentityTomeOptions::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java, Material::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            constructor.newInstance(name, lore, material, mask0, null)
            } else {
                localConstructor.newInstance(name, lore, material, mask0, null)
            }
    }

    override fun toJson(writer: JsonWriter, value: MythicIdentityTomeOptions?) {
        // Null is not written as JSON null here, so callers must wrap the adapter with nullSafe.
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
