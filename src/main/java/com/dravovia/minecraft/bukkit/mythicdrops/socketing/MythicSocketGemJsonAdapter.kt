/*
 * Converts MythicSocketGem values to and from JSON objects with Moshi. Each property is handed to
 * a per-type adapter, and all of these adapters are resolved once from the Moshi instance at
 * construction. Reading matches keys against a fixed option table and records in a bit mask which
 * properties appeared. It then passes the values and that mask to the class's Kotlin
 * default-argument constructor, which is found by reflection and cached. Writing emits all sixteen
 * properties in a fixed order, and the cached constructor is the only state kept between calls.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.socketing

import com.dravovia.minecraft.bukkit.mythicdrops.api.attributes.MythicAttribute
import com.dravovia.minecraft.bukkit.mythicdrops.api.enchantments.MythicEnchantment
import com.dravovia.minecraft.bukkit.mythicdrops.api.items.ItemGroup
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.GemTriggerType
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.SocketCommand
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.SocketEffect
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import org.bukkit.entity.EntityType
import java.lang.reflect.Constructor

public class MythicSocketGemJsonAdapter(moshi: Moshi) : JsonAdapter<MythicSocketGem>() {
  /**
   * The capacity 37 equals the output length: 21 characters for "GeneratedJsonAdapter(", 15 for
   * the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MythicSocketGem").append(')')
  }

  /**
   * Index order here is the contract with the when branches in fromJson. selectName returns a
   * key's position (name → 0, attributes → 15) or -1, so inserting or reordering a key without
   * renumbering the branches routes values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "weight",
      "prefix", "suffix", "lore", "socketEffects", "anyOfItemGroups", "allOfItemGroups",
      "noneOfItemGroups", "gemTriggerType", "enchantments", "commands", "entityTypesCanDropFrom",
      "family", "level", "attributes")

  /**
   * Shared by name, prefix, suffix and family. The last argument only labels the property in
   * Moshi's error message if no adapter exists for the type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "weight")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "lore")

  private val setOfSocketEffectAdapter: JsonAdapter<Set<SocketEffect>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, SocketEffect::class.java),
      emptySet(), "socketEffects")

  /**
   * One adapter serves all three item-group lists, so anyOf, allOf and noneOf are parsed
   * identically.
   */
  private val listOfItemGroupAdapter: JsonAdapter<List<ItemGroup>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ItemGroup::class.java),
      emptySet(), "anyOfItemGroups")

  private val gemTriggerTypeAdapter: JsonAdapter<GemTriggerType> =
      moshi.adapter(GemTriggerType::class.java, emptySet(), "gemTriggerType")

  private val setOfMythicEnchantmentAdapter: JsonAdapter<Set<MythicEnchantment>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, MythicEnchantment::class.java),
      emptySet(), "enchantments")

  private val listOfSocketCommandAdapter: JsonAdapter<List<SocketCommand>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SocketCommand::class.java),
      emptySet(), "commands")

  private val setOfEntityTypeAdapter: JsonAdapter<Set<EntityType>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, EntityType::class.java),
      emptySet(), "entityTypesCanDropFrom")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "level")

  private val setOfMythicAttributeAdapter: JsonAdapter<Set<MythicAttribute>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, MythicAttribute::class.java),
      emptySet(), "attributes")

  @Volatile
  private var constructorRef: Constructor<MythicSocketGem>? = null

  /**
   * Each local starts null, or 0.0/0 for the two primitives, and mask0 starts as -1 with every bit
   * set. Reading a key clears its bit, and bits still set at the end tell the constructor to use
   * that parameter's default.
   */
  public override fun fromJson(reader: JsonReader): MythicSocketGem {
    var name: String? = null
    // Placeholder for the primitive double parameter. If weight is absent, bit 1 stays set and the
    // constructor ignores this 0.0, whereas a null here could not be unboxed.
    var weight: Double? = 0.0
    var prefix: String? = null
    var suffix: String? = null
    var lore: List<String>? = null
    var socketEffects: Set<SocketEffect>? = null
    var anyOfItemGroups: List<ItemGroup>? = null
    var allOfItemGroups: List<ItemGroup>? = null
    var noneOfItemGroups: List<ItemGroup>? = null
    var gemTriggerType: GemTriggerType? = null
    var enchantments: Set<MythicEnchantment>? = null
    var commands: List<SocketCommand>? = null
    var entityTypesCanDropFrom: Set<EntityType>? = null
    var family: String? = null
    // Same placeholder role as weight's 0.0, tied to bit 14.
    var level: Int? = 0
    var attributes: Set<MythicAttribute>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(this.options)) {
        // Name never clears a mask bit; its absence is caught after the loop instead. As with
        // every property, an explicit JSON null throws rather than falling back to a default.
        0 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)

        1 -> {
          weight = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight",
              "weight", reader)
          // 0xfffffffd is all ones except the bit worth 2, so this clears bit 1, which matches
          // weight's position as parameter 1. Each later branch clears the next bit, up to bit 15
          // for attributes.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          prefix = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prefix",
              "prefix", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          suffix = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suffix",
              "suffix", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          lore = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lore",
              "lore", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          socketEffects = this.setOfSocketEffectAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("socketEffects", "socketEffects", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          anyOfItemGroups = this.listOfItemGroupAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("anyOfItemGroups", "anyOfItemGroups", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          allOfItemGroups = this.listOfItemGroupAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("allOfItemGroups", "allOfItemGroups", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          noneOfItemGroups = this.listOfItemGroupAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("noneOfItemGroups", "noneOfItemGroups", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          gemTriggerType = this.gemTriggerTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("gemTriggerType", "gemTriggerType", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          enchantments = this.setOfMythicEnchantmentAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("enchantments", "enchantments", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          commands = this.listOfSocketCommandAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("commands", "commands", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          entityTypesCanDropFrom = this.setOfEntityTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("entityTypesCanDropFrom", "entityTypesCanDropFrom", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          family = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("family",
              "family", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          level = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
              reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          attributes = this.setOfMythicAttributeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("attributes", "attributes", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value discards the whole unrecognised entry, so unknown
          // keys do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<MythicSocketGem>? = this.constructorRef
    // The parameter list mirrors the Kotlin default-argument constructor: the sixteen properties,
    // then an Int mask and the default-constructor marker. The lookup runs only while
    // constructorRef is null, and any mismatch with MythicSocketGem's property types makes
    // getDeclaredConstructor throw NoSuchMethodException.
    val constructor: Constructor<MythicSocketGem> = localConstructor ?: MythicSocketGem::class.java.getDeclaredConstructor(String::class.java, Double::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, Set::class.java, List::class.java, List::class.java, List::class.java, GemTriggerType::class.java, Set::class.java, List::class.java, Set::class.java, String::class.java, Int::class.javaPrimitiveType, Set::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // A missing name throws before construction, and the trailing null fills the marker slot.
    // Example: input with only name and level yields -1 with bit 14 cleared, so every other
    // defaulted property takes its default.
    @Suppress("UNCHECKED_CAST")
    return constructor.newInstance(name ?: throw Util.missingProperty("name", "name", reader),
        weight, prefix, suffix, lore, socketEffects, anyOfItemGroups, allOfItemGroups,
        noneOfItemGroups, gemTriggerType, enchantments, commands, entityTypesCanDropFrom,
        family, level, attributes, mask0, null)
  }

  /**
   * Writes every property, including ones equal to their defaults, so output always has all
   * sixteen keys in the options order. A null gem throws because this adapter does not accept
   * nulls itself.
   */
  public override fun toJson(writer: JsonWriter, value: MythicSocketGem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.stringAdapter.toJson(writer, value.name)
    writer.name("weight")
    this.doubleAdapter.toJson(writer, value.weight)
    writer.name("prefix")
    this.stringAdapter.toJson(writer, value.prefix)
    writer.name("suffix")
    this.stringAdapter.toJson(writer, value.suffix)
    writer.name("lore")
    this.listOfStringAdapter.toJson(writer, value.lore)
    writer.name("socketEffects")
    this.setOfSocketEffectAdapter.toJson(writer, value.socketEffects)
    writer.name("anyOfItemGroups")
    this.listOfItemGroupAdapter.toJson(writer, value.anyOfItemGroups)
    writer.name("allOfItemGroups")
    this.listOfItemGroupAdapter.toJson(writer, value.allOfItemGroups)
    writer.name("noneOfItemGroups")
    this.listOfItemGroupAdapter.toJson(writer, value.noneOfItemGroups)
    writer.name("gemTriggerType")
    this.gemTriggerTypeAdapter.toJson(writer, value.gemTriggerType)
    writer.name("enchantments")
    this.setOfMythicEnchantmentAdapter.toJson(writer, value.enchantments)
    writer.name("commands")
    this.listOfSocketCommandAdapter.toJson(writer, value.commands)
    writer.name("entityTypesCanDropFrom")
    this.setOfEntityTypeAdapter.toJson(writer, value.entityTypesCanDropFrom)
    writer.name("family")
    this.stringAdapter.toJson(writer, value.family)
    writer.name("level")
    this.intAdapter.toJson(writer, value.level)
    writer.name("attributes")
    this.setOfMythicAttributeAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
