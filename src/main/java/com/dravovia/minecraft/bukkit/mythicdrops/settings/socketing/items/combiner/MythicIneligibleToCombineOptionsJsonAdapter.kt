/*
 * Converts MythicIneligibleToCombineOptions to and from JSON objects through Moshi. fromJson
 * matches each key against a fixed options table and hands its value to a per-type adapter. For
 * each key it reads, it clears one bit in a mask. It then builds the object through a reflectively
 * found defaults constructor, so any property whose key was absent gets the class's default. That
 * constructor is looked up on first use and cached in a volatile field, and toJson writes all
 * seven properties in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items.combiner

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import org.bukkit.Material
import java.lang.reflect.Constructor

internal class MythicIneligibleToCombineOptionsJsonAdapter(moshi: Moshi) : 
        JsonAdapter<MythicIneligibleToCombineOptions>() {
  /**
   * selectName returns this order as an index, 0 for "name" through 6 for "noGemFoundLore", or -1
   * for any other key, and the when branches in fromJson switch on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "lore", "material",
      "sameFamilyLore", "sameLevelLore", "sameFamilyAndLevelLore", "noGemFoundLore")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * The five list-of-string properties share this one adapter.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "lore")

  private val materialAdapter: JsonAdapter<Material> = moshi.adapter(Material::class.java,
      emptySet(), "material")

  /**
   * Marked volatile so a constructor cached by one thread is visible to others; if two threads
   * race, each does a redundant lookup and stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MythicIneligibleToCombineOptions>? = null

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("MythicIneligibleToCombineOptions").append(')')
  }

  override fun fromJson(reader: JsonReader): MythicIneligibleToCombineOptions {
    var name: String? = null
    var lore: List<String>? = null
    var material: Material? = null
    var sameFamilyLore: List<String>? = null
    var sameLevelLore: List<String>? = null
    var sameFamilyAndLevelLore: List<String>? = null
    var noGemFoundLore: List<String>? = null
    // mask0 starts with every bit set, and bit n is cleared when the key at option index n is
    // read; bits left set tell the constructor which properties to default. For example, JSON with
    // only "name" and "material" leaves 0xfffffffa.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key that is present with a JSON null value throws instead of falling back to the
          // default.
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)
          // Clears bit 0, which marks name as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          lore = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("lore", "lore", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          material = materialAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("material", "material", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          sameFamilyLore = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sameFamilyLore", "sameFamilyLore", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          sameLevelLore = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sameLevelLore", "sameLevelLore", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          sameFamilyAndLevelLore = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sameFamilyAndLevelLore", "sameFamilyAndLevelLore", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          noGemFoundLore = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("noGemFoundLore", "noGemFoundLore", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    var constructorRef = constructorRef
    if (constructorRef == null) {
      // The types are the seven properties in declaration order, then the int mask, then the
      // marker type; they must match the defaults constructor exactly or the lookup fails.
      constructorRef = MythicIneligibleToCombineOptions::class.java.getDeclaredConstructor(
          String::class.java, List::class.java, Material::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    // The trailing null fills the marker parameter. Properties that were never read pass null
    // here, but their mask bits are still set, so the constructor replaces them with defaults.
    return constructorRef.newInstance(name, lore, material, sameFamilyLore, sameLevelLore,
        sameFamilyAndLevelLore, noGemFoundLore, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: MythicIneligibleToCombineOptions?) {
    // Only non-null objects can be written here; a null value needs a wrapping adapter.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each property is written even when it equals its default, so the output always holds all
    // seven keys.
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("lore")
    listOfStringAdapter.toJson(writer, value.lore)
    writer.name("material")
    materialAdapter.toJson(writer, value.material)
    writer.name("sameFamilyLore")
    listOfStringAdapter.toJson(writer, value.sameFamilyLore)
    writer.name("sameLevelLore")
    listOfStringAdapter.toJson(writer, value.sameLevelLore)
    writer.name("sameFamilyAndLevelLore")
    listOfStringAdapter.toJson(writer, value.sameFamilyAndLevelLore)
    writer.name("noGemFoundLore")
    listOfStringAdapter.toJson(writer, value.noGemFoundLore)
    writer.endObject()
  }
}
