/*
 * Converts a MythicSocketCommandCache to and from a JSON object whose three keys each hold a map
 * from GemTriggerType to a set of SocketCommand. One shared nested adapter reads and writes every
 * map. fromJson accepts the keys in any order and tracks which ones appeared in a bit mask. It
 * then builds the object through a reflected constructor, so keys that are absent fall back to the
 * class defaults.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.socketing.cache

import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.GemTriggerType
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.SocketCommand
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

class MythicSocketCommandCacheJsonAdapter(moshi: Moshi) : JsonAdapter<MythicSocketCommandCache>() {
    public override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("MythicSocketCommandCache").append(')')
        }

    /**
     * selectName returns the position in this list, so the branches 0, 1 and 2 in fromJson depend
     * on this order, and any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("armorCache", "mainHandCache", "offHandCache")

    /**
     * All three fields share this one adapter because they have the same map type.
     */
    private val mapOfGemTriggerTypeSetOfSocketCommandAdapter: JsonAdapter<Map<GemTriggerType,
            Set<SocketCommand>>> = moshi.adapter(Types.newParameterizedType(
            MutableMap::class.java, GemTriggerType::class.java, Types.newParameterizedType(MutableSet::class.java,
            SocketCommand::class.java)), emptySet(), "armorCache")

    @Volatile
    private var constructorRef: Constructor<MythicSocketCommandCache>? = null

    public override fun fromJson(reader: JsonReader): MythicSocketCommandCache {
        var armorCache: Map<GemTriggerType, Set<SocketCommand>>? = null
        var mainHandCache: Map<GemTriggerType, Set<SocketCommand>>? = null
        var offHandCache: Map<GemTriggerType, Set<SocketCommand>>? = null
        // The mask starts with every bit set, meaning every field is missing, and each key that is
        // read clears its bit. For input with only mainHandCache, -1 and 0x2.inv() give -3, which
        // leaves bits 0 and 2 set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here instead of using the default, and a repeated
                // key overwrites the earlier value.
                0 -> {
                    // armorCache
                    armorCache = mapOfGemTriggerTypeSetOfSocketCommandAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("armorCache", "armorCache", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // mainHandCache
                    mainHandCache = mapOfGemTriggerTypeSetOfSocketCommandAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("mainHandCache", "mainHandCache", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // offHandCache
                    offHandCache = mapOfGemTriggerTypeSetOfSocketCommandAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("offHandCache", "offHandCache", reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor fills in every field whose mask bit is still set.
        val localConstructor: Constructor<MythicSocketCommandCache> = this.constructorRef ?:
                MythicSocketCommandCache::class.java.getDeclaredConstructor(MutableMap::class.java,
                        MutableMap::class.java, MutableMap::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        // The locals still null are exactly those whose bit is set, and the trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(armorCache, mainHandCache, offHandCache, mask0, null)
    }

    /**
     * All three keys are always written, even when a value equals its default.
     */
    public override fun toJson(writer: JsonWriter, value: MythicSocketCommandCache?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("armorCache")
        mapOfGemTriggerTypeSetOfSocketCommandAdapter.toJson(writer, value.armorCache)
        writer.name("mainHandCache")
        mapOfGemTriggerTypeSetOfSocketCommandAdapter.toJson(writer, value.mainHandCache)
        writer.name("offHandCache")
        mapOfGemTriggerTypeSetOfSocketCommandAdapter.toJson(writer, value.offHandCache)
        writer.endObject()
    }
}
