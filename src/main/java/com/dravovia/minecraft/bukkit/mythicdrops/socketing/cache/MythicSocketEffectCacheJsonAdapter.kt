/*
 * Gives MythicSocketEffectCache a JSON form: an object with armorCache, mainHandCache and
 * offHandCache, each mapping GemTriggerType to a set of SocketEffect. fromJson reads any subset of
 * these keys in any order and records the ones it saw as cleared bits in an int mask. Both the
 * mask and the values go to a reflected defaults constructor, which supplies the missing fields.
 * toJson emits all three keys in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.socketing.cache

import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.GemTriggerType
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.SocketEffect
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

class MythicSocketEffectCacheJsonAdapter(moshi: Moshi) : JsonAdapter<MythicSocketEffectCache>() {
    public override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("MythicSocketEffectCache").append(')')
        }

    /**
     * The index of each name here is what selectName reports, so this order must match the 0, 1
     * and 2 branches below, and unrecognised keys map to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("armorCache", "mainHandCache", "offHandCache")

    /**
     * A single adapter covers all three properties because their declared map types are identical.
     */
    private val mapOfGemTriggerTypeSetOfSocketEffectAdapter: JsonAdapter<Map<GemTriggerType,
            Set<SocketEffect>>> = moshi.adapter(Types.newParameterizedType(
            MutableMap::class.java, GemTriggerType::class.java, Types.newParameterizedType(MutableSet::class.java,
            SocketEffect::class.java)), emptySet(), "armorCache")

    @Volatile
    private var constructorRef: Constructor<MythicSocketEffectCache>? = null

    public override fun fromJson(reader: JsonReader): MythicSocketEffectCache {
        var armorCache: Map<GemTriggerType, Set<SocketEffect>>? = null
        var mainHandCache: Map<GemTriggerType, Set<SocketEffect>>? = null
        var offHandCache: Map<GemTriggerType, Set<SocketEffect>>? = null
        // An all-ones mask marks every property as absent. If the input holds armorCache and
        // offHandCache, clearing 0x1 and then 0x4 leaves -6, so only bit 1 (mainHandCache)
        // requests its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for this key raises an error through unexpectedNull, and if the key
                // appears twice, the later value wins.
                0 -> {
                    // armorCache
                    armorCache = mapOfGemTriggerTypeSetOfSocketEffectAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("armorCache", "armorCache", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // mainHandCache
                    mainHandCache = mapOfGemTriggerTypeSetOfSocketEffectAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("mainHandCache", "mainHandCache", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // offHandCache
                    offHandCache = mapOfGemTriggerTypeSetOfSocketEffectAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("offHandCache", "offHandCache", reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor fills in every field whose mask bit is still set.
        val localConstructor: Constructor<MythicSocketEffectCache> = this.constructorRef ?:
                MythicSocketEffectCache::class.java.getDeclaredConstructor(MutableMap::class.java,
                        MutableMap::class.java, MutableMap::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        // Absent properties are passed as null alongside their set bits, and the final null stands
        // in for the marker argument.
        return localConstructor.newInstance(armorCache, mainHandCache, offHandCache, mask0, null)
    }

    /**
     * Defaults are not omitted, so every output object carries all three keys.
     */
    public override fun toJson(writer: JsonWriter, value: MythicSocketEffectCache?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("armorCache")
        mapOfGemTriggerTypeSetOfSocketEffectAdapter.toJson(writer, value.armorCache)
        writer.name("mainHandCache")
        mapOfGemTriggerTypeSetOfSocketEffectAdapter.toJson(writer, value.mainHandCache)
        writer.name("offHandCache")
        mapOfGemTriggerTypeSetOfSocketEffectAdapter.toJson(writer, value.offHandCache)
        writer.endObject()
    }
}
