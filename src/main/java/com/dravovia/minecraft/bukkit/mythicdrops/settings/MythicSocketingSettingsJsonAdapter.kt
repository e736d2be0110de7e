/*
 * Converts the socketing settings object to and from a JSON object with the keys version, options,
 * items and combining. Reading passes each key's value to a type-specific adapter taken from the
 * Moshi instance and records which keys appeared in a bit mask. It then builds the object through
 * a cached reflective constructor that takes the mask, so absent keys fall back to defaults.
 * Writing emits all four keys in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.Combining
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.SocketingItems
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.SocketingOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MythicSocketingSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<MythicSocketingSettings>() {
    /**
     * selectName returns a key's index in this table (0 to 3), or -1 for any other key, and that
     * index picks the branch in fromJson, so reordering the names would send values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "options", "items", "combining")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "version")

    private val socketingOptionsAdapter: JsonAdapter<SocketingOptions?> = moshi.adapter(SocketingOptions::class.java,
            emptySet(), "options")

    private val socketingItemsAdapter: JsonAdapter<SocketingItems?> = moshi.adapter(SocketingItems::class.java,
            emptySet(), "items")

    private val combiningAdapter: JsonAdapter<Combining?> = moshi.adapter(Combining::class.java, emptySet(),
            "combining")

    /**
     * The constructor is looked up on the first read and stored for later reads; if two threads
     * race on that first read, each does the lookup and both get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MythicSocketingSettings>? = null

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("MythicSocketingSettings").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MythicSocketingSettings {
        var version: String? = null
        var options: SocketingOptions? = null
        var items: SocketingItems? = null
        var combining: Combining? = null
        // Each cleared bit marks a parameter that was read; set bits make the constructor use its default
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default; if a
                    // key appears twice, the later value wins.
                    version = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("version", "version", reader)
                    // Clears bit 0. With only version present, the mask ends as 0xfffffffe, so
                    // bits 1 to 3 stay set and options, items and combining take their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    options = socketingOptionsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("options_", "options", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    items = socketingItemsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    combining = combiningAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("combining", "combining", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys and their whole values, nested or not, are consumed so the loop
                    // resumes at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<MythicSocketingSettings> = this.constructorRef
                ?: MythicSocketingSettings::class.java.getDeclaredConstructor(String::class.java,
                        SocketingOptions::class.java, SocketingItems::class.java, Combining::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Absent keys pass null here, and their set mask bits select defaults; the trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(version, options, items, combining, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MythicSocketingSettings?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, in options-table order, from the object's properties;
        // unknown keys skipped on read are not kept.
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("options")
        socketingOptionsAdapter.toJson(writer, value.options)
        writer.name("items")
        socketingItemsAdapter.toJson(writer, value.items)
        writer.name("combining")
        combiningAdapter.toJson(writer, value.combining)
        writer.endObject()
    }
}
