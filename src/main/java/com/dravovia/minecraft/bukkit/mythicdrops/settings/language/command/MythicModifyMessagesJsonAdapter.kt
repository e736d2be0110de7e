/*
 * Converts MythicModifyMessages to and from JSON, where failure and name are strings and lore and
 * enchantment are nested objects handled by the LoreMessages and EnchantmentMessages adapters from
 * the same Moshi instance. fromJson reads each known key into a local, rejects JSON nulls, marks
 * keys found by clearing bits in a mask, and builds the result through a cached reflective
 * constructor whose mask makes absent properties use their defaults. toJson hands the nested
 * objects back to those adapters and writes all four keys in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.modify.EnchantmentMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.modify.LoreMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MythicModifyMessagesJsonAdapter(
    moshi: Moshi
): JsonAdapter<MythicModifyMessages>() {
    /**
     * The position of each name here is the index selectName returns, and must match the branches
     * 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("failure", "name", "lore", "enchantment")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "failure")

    /**
     * The nested lore object is parsed and written entirely by this adapter, so its inner keys are
     * not handled in this class.
     */
    private val loreMessagesAdapter: JsonAdapter<LoreMessages> = moshi.adapter(LoreMessages::class.java, emptySet(),
            "lore")

    private val enchantmentMessagesAdapter: JsonAdapter<EnchantmentMessages> =
            moshi.adapter(EnchantmentMessages::class.java, emptySet(), "enchantment")

    /**
     * Filled on the first fromJson and reused afterwards; concurrent first calls may each do the
     * lookup, and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<MythicModifyMessages>? = null

    /**
     * 42 is the exact length of the result: 21 + 20 + 1 characters.
     */
    public override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("MythicModifyMessages").append(')') }

    public override fun fromJson(reader: JsonReader): MythicModifyMessages {
        var failure: String? = null
        var name: String? = null
        var lore: LoreMessages? = null
        var enchantment: EnchantmentMessages? = null
        // Each cleared bit tells the defaults constructor that the property was present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys, including whole nested objects under them, are skipped without
                    // error.
                    reader.skipValue()
                }
                0 -> {
                    failure = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failure", "failure",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // The nested adapter consumes the whole sub-object; if it returns null for a
                    // JSON null, the read fails through Util.unexpectedNull.
                    lore = loreMessagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lore", "lore", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    enchantment = enchantmentMessagesAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("enchantment", "enchantment", reader)
                    // Example: if the JSON holds only name and enchantment, bits 1 and 3 are
                    // cleared and mask0 is -11, leaving failure and lore to their defaults.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The signature must list String, String, LoreMessages, EnchantmentMessages, then the Int
        // mask and marker type, in that order, or the lookup throws NoSuchMethodException.
        val localConstructor: Constructor<MythicModifyMessages> = this.constructorRef
                ?: MythicModifyMessages::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, LoreMessages::class.java, EnchantmentMessages::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Nulls reach the constructor only for keys that were absent, whose mask bits are still
        // set; the final null fills the marker slot.
        return localConstructor.newInstance(
            failure,
            name,
            lore,
            enchantment,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: MythicModifyMessages?) {
        // A null value is refused instead of being written as JSON null; wrap the adapter with
        // nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("failure")
        stringAdapter.toJson(writer, value.failure)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("lore")
        // Each nested value is written by its own adapter, so it appears as a sub-object under its
        // key.
        loreMessagesAdapter.toJson(writer, value.lore)
        writer.name("enchantment")
        enchantmentMessagesAdapter.toJson(writer, value.enchantment)
        writer.endObject()
    }
}
