/*
 * Converts MythicSocketGemCombinerOptions to and from a JSON object with four keys: a String name
 * and three nested option objects, each passed to its own Moshi adapter. The read loop matches
 * keys against options, parses each value with the matching adapter and clears one bit of mask0
 * per key it finds. A constructor looked up once and cached then builds the object from the parsed
 * values and the mask, so keys that were not read take the class's defaults. Writing emits all
 * four keys in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.combiner.BufferOptions
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.combiner.ClickToCombineOptions
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.combiner.IneligibleToCombineOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

class MythicSocketGemCombinerOptionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MythicSocketGemCombinerOptions>() {
  /**
   * The position of each key here is the index that selectName returns and that the when branches
   * below match: name 0, buffer 1, clickToCombine 2, ineligibleToCombineOptions 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "buffer",
      "clickToCombine",
      "ineligibleToCombineOptions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val bufferOptionsAdapter: JsonAdapter<BufferOptions> =
      moshi.adapter(BufferOptions::class.java, emptySet(),
      "buffer")

  private val clickToCombineOptionsAdapter: JsonAdapter<ClickToCombineOptions> =
      moshi.adapter(ClickToCombineOptions::class.java, emptySet(), "clickToCombine")

  private val ineligibleToCombineOptionsAdapter: JsonAdapter<IneligibleToCombineOptions> =
      moshi.adapter(IneligibleToCombineOptions::class.java, emptySet(),
      "ineligibleToCombineOptions")

  @Volatile
  private var constructorRef: Constructor<MythicSocketGemCombinerOptions>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MythicSocketGemCombinerOptions)"

  override fun fromJson(reader: JsonReader): MythicSocketGemCombinerOptions {
    var name: String? = null
    var buffer: BufferOptions? = null
    var clickToCombine: ClickToCombineOptions? = null
    var ineligibleToCombineOptions: IneligibleToCombineOptions? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A key not in options is skipped with its value, so the surrounding object can carry
          // keys this class does not read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws, while a missing key leaves the default in place.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          buffer = bufferOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buffer",
              "buffer", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          clickToCombine = clickToCombineOptionsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("clickToCombine", "clickToCombine", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          ineligibleToCombineOptions = ineligibleToCombineOptionsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("ineligibleToCombineOptions", "ineligibleToCombineOptions",
                  reader)
          // Clears bit 3. Reading only name and ineligibleToCombineOptions gives -1 and ~1 and ~8
          // = 0xfffffff6; bits 1 and 2 stay set, so buffer and clickToCombine take their defaults.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // Cleared bits in mask0 mark the properties that were read; the rest take their defaults
    val localConstructor: Constructor<MythicSocketGemCombinerOptions> = this.constructorRef ?:
        MythicSocketGemCombinerOptions::class.java.getDeclaredConstructor(String::class.java,
        BufferOptions::class.java, ClickToCombineOptions::class.java,
        IneligibleToCombineOptions::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the parameter order of the constructor looked up above, with the mask
    // and then null for the marker last.
    return localConstructor.newInstance(name, buffer, clickToCombine, ineligibleToCombineOptions, mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: MythicSocketGemCombinerOptions?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each nested option object is written through its own adapter, so the JSON has the same shape
    // that fromJson reads back.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("buffer")
    bufferOptionsAdapter.toJson(writer, value.buffer)
    writer.name("clickToCombine")
    clickToCombineOptionsAdapter.toJson(writer, value.clickToCombine)
    writer.name("ineligibleToCombineOptions")
    ineligibleToCombineOptionsAdapter.toJson(writer, value.ineligibleToCombineOptions)
    writer.endObject()
  }
}
