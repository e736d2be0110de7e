/*
 * Converts MythicSocketingItems to and from a JSON object holding four nested option objects. Each
 * nested value is read and written by its own Moshi adapter, which is resolved once at
 * construction. fromJson reads keys in any order, skips unrecognised names, and throws when a
 * known key holds JSON null. It records the keys it saw in a bitmask so that the reflected
 * default-argument constructor fills in every key that is absent. toJson requires a non-null value
 * and writes all four keys in a fixed order, delegating each one to its nested adapter. The
 * reflected constructor is cached in a volatile field and reused by later calls.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.SocketExtenderOptions
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.SocketGemCombinerOptions
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.SocketGemOptions
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.SocketedItemOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

public class MythicSocketingItemsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MythicSocketingItems>() {
  /**
   * The indexes 0 to 3 of these names correspond to the when branches below, and each branch
   * clears bit 0, 1, 2 or 3 respectively.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("socketedItem", "socketGem", "socketGemCombiner",
      "socketExtender")

  /**
   * Resolving the adapters in the constructor means that a missing or unsupported adapter fails
   * when this adapter is created, not on first read.
   */
  private val socketedItemOptionsAdapter: JsonAdapter<SocketedItemOptions> =
      moshi.adapter(SocketedItemOptions::class.java, emptySet(), "socketedItem")

  private val socketGemOptionsAdapter: JsonAdapter<SocketGemOptions> =
      moshi.adapter(SocketGemOptions::class.java, emptySet(), "socketGem")

  private val socketGemCombinerOptionsAdapter: JsonAdapter<SocketGemCombinerOptions> =
      moshi.adapter(SocketGemCombinerOptions::class.java, emptySet(), "socketGemCombiner")

  private val socketExtenderOptionsAdapter: JsonAdapter<SocketExtenderOptions> =
      moshi.adapter(SocketExtenderOptions::class.java, emptySet(), "socketExtender")

  @Volatile
  private var constructorRef: Constructor<MythicSocketingItems>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MythicSocketingItems").append(')') }

  public override fun fromJson(reader: JsonReader): MythicSocketingItems {
    // The nulls are placeholders that the constructor overrides for any property whose bit remains
    // set.
    var socketedItem: SocketedItemOptions? = null
    var socketGem: SocketGemOptions? = null
    var socketGemCombiner: SocketGemCombinerOptions? = null
    var socketExtender: SocketExtenderOptions? = null
    // Each cleared bit marks a property read from JSON; the synthetic constructor defaults the rest.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // The unexpectedNull error names both the property and the JSON key, and it reports the
          // reader's current path.
          socketedItem = socketedItemOptionsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("socketedItem", "socketedItem", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          socketGem = socketGemOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("socketGem",
              "socketGem", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          socketGemCombiner =
              socketGemCombinerOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("socketGemCombiner",
              "socketGemCombiner", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          socketExtender = socketExtenderOptionsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("socketExtender", "socketExtender", reader)
          // If all four keys appear, the mask ends as 0xfffffff0, which is -16, so no defaults
          // apply. If only socketGem appears, it ends as 0xfffffffd, and the other three
          // properties take their defaults.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // The parameter types must match the synthetic constructor exactly: four option types, an int
    // mask, and the marker type. Otherwise getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<MythicSocketingItems> = this.constructorRef ?:
        MythicSocketingItems::class.java.getDeclaredConstructor(SocketedItemOptions::class.java,
        SocketGemOptions::class.java, SocketGemCombinerOptions::class.java,
        SocketExtenderOptions::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter, which exists only to select the synthetic
    // constructor.
    return localConstructor.newInstance(socketedItem, socketGem, socketGemCombiner,
        socketExtender, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value: MythicSocketingItems?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("socketedItem")
    // Each nested adapter writes its value as a complete JSON value under the name written just
    // before it.
    socketedItemOptionsAdapter.toJson(writer, value.socketedItem)
    writer.name("socketGem")
    socketGemOptionsAdapter.toJson(writer, value.socketGem)
    writer.name("socketGemCombiner")
    socketGemCombinerOptionsAdapter.toJson(writer, value.socketGemCombiner)
    writer.name("socketExtender")
    socketExtenderOptionsAdapter.toJson(writer, value.socketExtender)
    writer.endObject()
  }
}
