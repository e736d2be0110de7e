/*
 * Converts MythicRelation objects to and from JSON objects with the keys name, lore, enchantments
 * and attributes, using Moshi. The constructor gets one delegate adapter per property type from
 * the given Moshi instance. fromJson matches each key against a prebuilt options table, reads the
 * value through the matching delegate, and records in a bitmask which keys appeared. It then
 * builds the object through a constructor that takes that mask and a marker, so properties missing
 * from the JSON fall back to the class's defaults. That constructor is looked up once and cached
 * in a volatile field shared by all calls, and toJson writes all four properties in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.relations

import com.dravovia.minecraft.bukkit.mythicdrops.api.attributes.MythicAttribute
import com.dravovia.minecraft.bukkit.mythicdrops.api.enchantments.MythicEnchantment
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

class MythicRelationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MythicRelation>() {
  /**
   * The order of these names sets the indices that selectName returns (name 0, lore 1,
   * enchantments 2, attributes 3), and the branches in fromJson depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "lore", "enchantments",
      "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "lore")

  private val listOfMythicEnchantmentAdapter: JsonAdapter<List<MythicEnchantment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MythicEnchantment::class.java),
      emptySet(), "enchantments")

  private val listOfMythicAttributeAdapter: JsonAdapter<List<MythicAttribute>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MythicAttribute::class.java),
      emptySet(), "attributes")

  /**
   * Holds the constructor found by reflection so later reads skip the lookup; volatile so a value
   * stored by one thread is seen by others, and if two threads race, both look it up and either
   * result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<MythicRelation>? = null

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("MythicRelation").append(')')
  }

  override fun fromJson(reader: JsonReader): MythicRelation {
    var name: String? = null
    var lore: List<String>? = null
    var enchantments: List<MythicEnchantment>? = null
    var attributes: List<MythicAttribute>? = null
    // Each cleared bit marks a property read from JSON; set bits fall back to constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, and both that key and its value are
      // skipped, so unknown fields are ignored; a repeated known key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null here throws instead of falling back to the default, because only
          // a missing key keeps its mask bit set.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          // For example, if only name is present, mask0 ends as -1 and 0xfffffffe, which clears
          // bit 0 and leaves bits 1 to 3 set, so lore, enchantments and attributes take their
          // defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          lore = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lore", "lore",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          enchantments = listOfMythicEnchantmentAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("enchantments", "enchantments", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          attributes = listOfMythicAttributeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("attributes", "attributes", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // The first call finds the constructor with parameters (String, List, List, List, int, marker)
    // and caches it; later calls reuse the cached one.
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<MythicRelation> =
        this.constructorRef ?: MythicRelation::class.java.getDeclaredConstructor(String::class.java,
        List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Properties that were never read are passed as null, but their mask bits are still set, so
    // the constructor uses the defaults for them; the trailing null fills the marker parameter.
    return localConstructor.newInstance(name, lore, enchantments, attributes, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: MythicRelation?) {
    // A null value is rejected here; callers that need to write null must wrap this adapter with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("lore")
    listOfStringAdapter.toJson(writer, value.lore)
    writer.name("enchantments")
    listOfMythicEnchantmentAdapter.toJson(writer, value.enchantments)
    writer.name("attributes")
    listOfMythicAttributeAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
