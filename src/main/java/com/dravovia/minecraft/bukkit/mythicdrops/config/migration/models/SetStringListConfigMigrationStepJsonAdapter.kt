/*
 * Converts SetStringListConfigMigrationStep objects to and from a JSON object that holds a "key"
 * string and a "value" list of strings. Moshi's string and list-of-string adapters handle the
 * field values. fromJson gathers the fields into locals and records in a bit mask whether "value"
 * was present. It then builds the object through a reflectively found constructor that takes that
 * mask, so an absent "value" falls back to the class's default. toJson writes the fields in the
 * order key, then value.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

class SetStringListConfigMigrationStepJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetStringListConfigMigrationStep>() {
    /**
     * The index order sets the when branches in fromJson: 0 is "key" and 1 is "value", and
     * selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "value"
    )

    @Volatile
    private var constructorRef: Constructor<SetStringListConfigMigrationStep>? = null

    override fun fromJson(reader: JsonReader): SetStringListConfigMigrationStep {
        var key: String? = null
        var value: List<String>? = null
        // Starts with every bit set (-1), so each defaultable parameter uses its default; after
        // "value" is read it becomes -3, which is 0xFFFFFFFD.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "key" fails here, while an absent "key" fails only at
                // construction; if a name repeats, the later value replaces the earlier one.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> {
                    value = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value_", "value", reader
                    )
                    // Clear bit 1 so the constructor uses the read value instead of its default
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown names are consumed together with their values, so extra properties
                    // in the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<SetStringListConfigMigrationStep> = this.constructorRef
            ?: SetStringListConfigMigrationStep::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // key must be present, but value may still be null here; while bit 1 of mask0 is set, the
        // constructor ignores that null and uses the default. The trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            key ?: throw Util.missingProperty("key", "key", reader),
            value,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SetStringListConfigMigrationStep?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        listOfStringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("SetStringListConfigMigrationStep").append(')')
    }

}
