/*
 * Converts a MythicSocketGemCache to and from a JSON object with the keys owner, socketEffectCache
 * and socketCommandCache, passing each value to a nested adapter taken from Moshi at construction.
 * Reading collects the three fields while walking the object and records in an integer mask which
 * of the two caches were present. It then builds the instance through a reflectively found
 * constructor that takes that mask, so absent caches get the class's defaults. Writing emits all
 * three keys in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.socketing.cache

import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.SocketCommand
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.SocketEffect
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.cache.SocketCache
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

@Suppress("unused")
class MythicSocketGemCacheJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MythicSocketGemCache>() {
  /**
   * Key order matters: selectName returns the index in this list, and the when branches in
   * fromJson match those indices as 0, 1 and 2.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("owner", "socketEffectCache", "socketCommandCache")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(),
      "owner")

  private val socketCacheOfSocketEffectAdapter: JsonAdapter<SocketCache<SocketEffect>> =
      moshi.adapter<SocketCache<SocketEffect>>(Types.newParameterizedType(SocketCache::class.java,
      SocketEffect::class.java), emptySet(), "socketEffectCache")

  private val socketCacheOfSocketCommandAdapter: JsonAdapter<SocketCache<SocketCommand>> =
      moshi.adapter<SocketCache<SocketCommand>>(Types.newParameterizedType(SocketCache::class.java,
      SocketCommand::class.java), emptySet(), "socketCommandCache")

  /**
   * Filled by the first fromJson call and reused after that; volatile so other threads see the
   * stored reference, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MythicSocketGemCache>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MythicSocketGemCache").append(')') }

  override fun fromJson(reader: JsonReader): MythicSocketGemCache {
    var owner: UUID? = null
    var socketEffectCache: SocketCache<SocketEffect>? = null
    var socketCommandCache: SocketCache<SocketCommand>? = null
    // All bits start set, and reading a cache clears its bit: bit 1 (value 2) for the effect
    // cache, bit 2 (value 4) for the command cache. For example, reading only the effect cache
    // gives -1 and 0xfffffffd, which is -3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped. A repeated key overwrites the earlier value, and an explicit
      // JSON null for any known key throws unexpectedNull.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> owner = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("owner", "owner",
            reader)
        1 -> {
          socketEffectCache = socketCacheOfSocketEffectAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("socketEffectCache", "socketEffectCache", reader)

          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          socketCommandCache = socketCacheOfSocketCommandAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("socketCommandCache", "socketCommandCache", reader)

          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<MythicSocketGemCache> = constructorRef ?:
        MythicSocketGemCache::class.java.getDeclaredConstructor(UUID::class.java,
        SocketCache::class.java, SocketCache::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // owner is required, so a missing owner throws missingProperty. A missing cache is passed as
    // null with its mask bit still set so the constructor uses the default, and the trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(
        owner ?: throw Util.missingProperty("owner", "owner", reader),
        socketEffectCache,
        socketCommandCache,
        mask0,
        null)
  }

  /**
   * A null value throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: MythicSocketGemCache?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("owner")
    uUIDAdapter.toJson(writer, value.owner)
    writer.name("socketEffectCache")
    socketCacheOfSocketEffectAdapter.toJson(writer, value.socketEffectCache)
    writer.name("socketCommandCache")
    socketCacheOfSocketCommandAdapter.toJson(writer, value.socketCommandCache)
    writer.endObject()
  }
}
