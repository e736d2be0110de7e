/*
 * Reads and writes MythicItemGroupMessages as a JSON object with the string fields list,
 * materialsList and priority. fromJson walks the object, decodes each known field with a shared
 * String adapter, skips unknown names, and clears one mask bit per field it finds. It then calls a
 * cached reflective constructor with the three values, the mask and a null marker, so fields that
 * never appeared take their declared defaults. toJson writes the three fields back in the same
 * order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MythicItemGroupMessagesJsonAdapter(
    moshi: Moshi
): JsonAdapter<MythicItemGroupMessages>() {
    /**
     * Indices 0, 1 and 2 from selectName stand for list, materialsList and priority; reordering
     * these names without changing the when branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "materialsList", "priority")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<MythicItemGroupMessages>? = null

    /**
     * 45 is the exact length of the built text: 21 + 23 + 1 characters.
     */
    public override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("MythicItemGroupMessages").append(')') }

    public override fun fromJson(reader: JsonReader): MythicItemGroupMessages {
        var list: String? = null
        var materialsList: String? = null
        var priority: String? = null
        // Each cleared bit tells the defaults constructor that the property was present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value lets extra keys in the input pass
                    // without error.
                    reader.skipValue()
                }
                0 -> {
                    // Duplicate keys are not rejected: a later value overwrites the earlier one
                    // and clears the same bit again.
                    list = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    materialsList = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("materialsList",
                            "materialsList", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    priority = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority",
                            reader)
                    // Example: with only priority present, just bit 2 is cleared and mask0 becomes
                    // -5, so list and materialsList are defaulted.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Looked up once and stored in constructorRef; the expected signature is three Strings,
        // the Int mask and the marker type.
        val localConstructor: Constructor<MythicItemGroupMessages> = this.constructorRef
                ?: MythicItemGroupMessages::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter; values still null here belong to fields
        // whose mask bits remain set.
        return localConstructor.newInstance(
            list,
            materialsList,
            priority,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: MythicItemGroupMessages?) {
        // Writing JSON null is refused here; nullSafe() is the way to allow it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written on every call, in the same order as the options table.
        writer.beginObject()
        writer.name("list")
        stringAdapter.toJson(writer, value.list)
        writer.name("materialsList")
        stringAdapter.toJson(writer, value.materialsList)
        writer.name("priority")
        stringAdapter.toJson(writer, value.priority)
        writer.endObject()
    }
}
