/*
 * Converts MythicTier objects to and from JSON objects through the shaded Moshi library, with one
 * JSON key for each constructor parameter. Reading walks the object once. It routes each known
 * key, by its index in a fixed name table, to a delegate adapter for that type, and records in a
 * bit mask which keys appeared. It then builds the tier by reflection through Kotlin's
 * defaults-aware constructor, so keys that were left out take the declared defaults. Writing emits
 * every property in the same table order. The name table, the mask bits, the reflective parameter
 * list and the argument list all share one order, so a new property must go at the same position
 * in all four.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.tiers

import com.dravovia.minecraft.bukkit.mythicdrops.api.tiers.TierAttributes
import com.dravovia.minecraft.bukkit.mythicdrops.api.tiers.TierEnchantments
import com.dravovia.minecraft.bukkit.mythicdrops.api.tiers.TierItemTypes
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonDataException
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import org.bukkit.ChatColor
import org.bukkit.inventory.ItemFlag
import java.lang.reflect.Constructor

/**
 * Takes a Moshi instance and gets one delegate adapter per property type when the adapter is
 * constructed. Its only mutable state is the cached constructor, so one instance can serve many
 * reads and writes.
 */
class MythicTierJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MythicTier>() {

  /**
   * The index of each name is what selectName returns and also the mask bit its branch clears. For
   * example, "weight" is index 17 and clears bit 17. Reordering entries without renumbering the
   * branches in fromJson would put values into the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "displayName",
      "displayColor",
      "identifierColor",
      "baseLore",
      "bonusLore",
      "minimumBonusLore",
      "maximumBonusLore",
      "enchantments",
      "minimumDurabilityPercentage",
      "maximumDurabilityPercentage",
      "chanceToDropOnMonsterDeath",
      "itemTypes",
      "minimumDistanceFromSpawn",
      "maximumDistanceFromSpawn",
      "isUnbreakable",
      "identityWeight",
      "weight",
      "chanceToHaveSockets",
      "minimumSockets",
      "maximumSockets",
      "isBroadcastOnFind",
      "attributes",
      "itemDisplayNameFormat",
      "tooltipFormat",
      "itemFlags",
      "chanceToHaveSocketExtenderSlots",
      "minimumSocketExtenderSlots",
      "maximumSocketExtenderSlots")

  /**
   * Shared by name and displayName, which both reject JSON null in fromJson. The last argument
   * labels the property the adapter was requested for.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val chatColorAdapter: JsonAdapter<ChatColor> = moshi.adapter(ChatColor::class.java,
      emptySet(), "displayColor")

  /**
   * Shared by baseLore and bonusLore, which both reject JSON null. tooltipFormat has its own
   * nullable-typed field below.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "baseLore")

  /**
   * Requested for the primitive int type and reused for every Int property: bonus lore bounds,
   * spawn distances, socket counts and extender-slot counts.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "minimumBonusLore")

  private val tierEnchantmentsAdapter: JsonAdapter<TierEnchantments> =
      moshi.adapter(TierEnchantments::class.java, emptySet(), "enchantments")

  /**
   * Reused for every Double property, including durability percentages, drop chance, both weights
   * and both socket chances.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "minimumDurabilityPercentage")

  private val tierItemTypesAdapter: JsonAdapter<TierItemTypes> =
      moshi.adapter(TierItemTypes::class.java, emptySet(), "itemTypes")

  /**
   * Used for isUnbreakable and isBroadcastOnFind.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isUnbreakable")

  private val tierAttributesAdapter: JsonAdapter<TierAttributes> =
      moshi.adapter(TierAttributes::class.java, emptySet(), "attributes")

  /**
   * Requested for the same Java type as stringAdapter. Its nullable declared type lets fromJson
   * keep a JSON null for itemDisplayNameFormat instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "itemDisplayNameFormat")

  /**
   * Same element type as listOfStringAdapter, but typed nullable so that tooltipFormat may hold
   * null.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tooltipFormat")

  /**
   * How each ItemFlag element is read and written is left to the adapter Moshi supplies for that
   * enum.
   */
  private val setOfItemFlagAdapter: JsonAdapter<Set<ItemFlag>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, ItemFlag::class.java), emptySet(),
      "itemFlags")

  @Volatile
  private var constructorRef: Constructor<MythicTier>? = null

  /**
   * Returns the fixed label "GeneratedJsonAdapter(MythicTier)". The capacity of 32 fits it
   * exactly: 21 characters for the prefix, 10 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String {
    val sb = StringBuilder(32)
    sb.append("GeneratedJsonAdapter(").append("MythicTier").append(')')
    return sb.toString()
  }

  /**
   * Reads one JSON object into locals, then passes them with the presence mask to MythicTier's
   * defaults constructor. A key that never appears leaves its local at a placeholder (null, 0, 0.0
   * or false), which the constructor ignores because that key's mask bit stays set.
   */
  override fun fromJson(reader: JsonReader): MythicTier {
    var name: String? = null
    var displayName: String? = null
    var displayColor: ChatColor? = null
    var identifierColor: ChatColor? = null
    var baseLore: List<String>? = null
    var bonusLore: List<String>? = null
    var minimumBonusLore = 0
    var maximumBonusLore = 0
    var enchantments: TierEnchantments? = null
    var minimumDurabilityPercentage = 0.0
    var maximumDurabilityPercentage = 0.0
    var chanceToDropOnMonsterDeath = 0.0
    var itemTypes: TierItemTypes? = null
    var minimumDistanceFromSpawn = 0
    var maximumDistanceFromSpawn = 0
    var isUnbreakable = false
    var identityWeight = 0.0
    var weight = 0.0
    var chanceToHaveSockets = 0.0
    var minimumSockets = 0
    var maximumSockets = 0
    var isBroadcastOnFind = false
    var attributes: TierAttributes? = null
    var itemDisplayNameFormat: String? = null
    var tooltipFormat: List<String>? = null
    var itemFlags: Set<ItemFlag>? = null
    var chanceToHaveSocketExtenderSlots = 0.0
    var minimumSocketExtenderSlots = 0
    var maximumSocketExtenderSlots = 0
    // Starts with all 32 bits set, so every parameter would take its default; each branch clears
    // the bit at its option index. Example: a body with only "name" and "weight" gives 0xFFFFFFFE
    // after name, then 0xFFFDFFFE after weight (bit 17). Only bits 0 to 28 are ever cleared.
    var mask0 = -1
    // Throws if the next token is not the start of an object, so a bare value or array cannot be
    // read as a tier.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 for a key not
      // in the table. A repeated key runs its branch again, so the last value wins and clearing
      // its bit twice changes nothing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned, so unrecognized keys
          // are tolerated instead of failing the read.
          reader.skipValue()
        }
        0 -> {
          // Every non-nullable property follows this pattern. A JSON null makes the delegate
          // return null, which throws the exception built by Util.unexpectedNull with the property
          // name and reader path, so a null never reaches the constructor for these slots.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        1 -> {
          displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
              "displayName", reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
        2 -> {
          displayColor = chatColorAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("displayColor", "displayColor", reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffffbL.toInt()
        }
        3 -> {
          identifierColor = chatColorAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("identifierColor", "identifierColor", reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffff7L.toInt()
        }
        4 -> {
          baseLore = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseLore",
              "baseLore", reader)
          // $mask is inverted
          mask0 = mask0 and 0xffffffefL.toInt()
        }
        5 -> {
          bonusLore = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("bonusLore", "bonusLore", reader)
          // $mask is inverted
          mask0 = mask0 and 0xffffffdfL.toInt()
        }
        6 -> {
          minimumBonusLore = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("minimumBonusLore", "minimumBonusLore", reader)
          // $mask is inverted
          mask0 = mask0 and 0xffffffbfL.toInt()
        }
        7 -> {
          maximumBonusLore = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("maximumBonusLore", "maximumBonusLore", reader)
          // $mask is inverted
          mask0 = mask0 and 0xffffff7fL.toInt()
        }
        // TierEnchantments is parsed entirely by its own delegate adapter; only a top-level null
        // is rejected here.
        8 -> {
          enchantments = tierEnchantmentsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("enchantments", "enchantments", reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffeffL.toInt()
        }
        9 -> {
          minimumDurabilityPercentage = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("minimumDurabilityPercentage",
                  "minimumDurabilityPercentage", reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffdffL.toInt()
        }
        10 -> {
          maximumDurabilityPercentage = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("maximumDurabilityPercentage",
                  "maximumDurabilityPercentage", reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffbffL.toInt()
        }
        11 -> {
          chanceToDropOnMonsterDeath = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("chanceToDropOnMonsterDeath",
                  "chanceToDropOnMonsterDeath", reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffff7ffL.toInt()
        }
        12 -> {
          itemTypes = tierItemTypesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("itemTypes", "itemTypes", reader)
          // $mask is inverted
          mask0 = mask0 and 0xffffefffL.toInt()
        }
        13 -> {
          minimumDistanceFromSpawn = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("minimumDistanceFromSpawn", "minimumDistanceFromSpawn",
                  reader)
          // $mask is inverted
          mask0 = mask0 and 0xffffdfffL.toInt()
        }
        14 -> {
          maximumDistanceFromSpawn = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("maximumDistanceFromSpawn", "maximumDistanceFromSpawn",
                  reader)
          // $mask is inverted
          mask0 = mask0 and 0xffffbfffL.toInt()
        }
        15 -> {
          isUnbreakable = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isUnbreakable", "isUnbreakable", reader)
          // $mask is inverted
          mask0 = mask0 and 0xffff7fffL.toInt()
        }
        16 -> {
          identityWeight = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("identityWeight", "identityWeight", reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffeffffL.toInt()
        }
        17 -> {
          weight = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("weight", "weight", reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffdffffL.toInt()
        }
        18 -> {
          chanceToHaveSockets = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("chanceToHaveSockets", "chanceToHaveSockets", reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffbffffL.toInt()
        }
        19 -> {
          minimumSockets = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("minimumSockets", "minimumSockets", reader)
          // $mask is inverted
          mask0 = mask0 and 0xfff7ffffL.toInt()
        }
        20 -> {
          maximumSockets = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("maximumSockets", "maximumSockets", reader)
          // $mask is inverted
          mask0 = mask0 and 0xffefffffL.toInt()
        }
        21 -> {
          isBroadcastOnFind = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isBroadcastOnFind", "isBroadcastOnFind", reader)
          // $mask is inverted
          mask0 = mask0 and 0xffdfffffL.toInt()
        }
        22 -> {
          attributes = tierAttributesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("attributes", "attributes", reader)
          // $mask is inverted
          mask0 = mask0 and 0xffbfffffL.toInt()
        }
        // Null is accepted here. Because the bit is still cleared, an explicit JSON null replaces
        // the constructor default instead of falling back to it.
        23 -> {
          itemDisplayNameFormat = nullableStringAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0xff7fffffL.toInt()
        }
        // As with itemDisplayNameFormat, an explicit null clears the bit and overrides any default
        // tooltip format.
        24 -> {
          tooltipFormat = nullableListOfStringAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0xfeffffffL.toInt()
        }
        25 -> {
          itemFlags = setOfItemFlagAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("itemFlags", "itemFlags", reader)
          // $mask is inverted
          mask0 = mask0 and 0xfdffffffL.toInt()
        }
        26 -> {
          chanceToHaveSocketExtenderSlots = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("chanceToHaveSocketExtenderSlots",
                  "chanceToHaveSocketExtenderSlots", reader)
          // $mask is inverted
          mask0 = mask0 and 0xfbffffffL.toInt()
        }
        27 -> {
          minimumSocketExtenderSlots = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("minimumSocketExtenderSlots",
                  "minimumSocketExtenderSlots", reader)
          // $mask is inverted
          mask0 = mask0 and 0xf7ffffffL.toInt()
        }
        // Highest bit in use: index 28 clears bit 28, giving 0xEFFFFFFF when this is the only key
        // read.
        28 -> {
          maximumSocketExtenderSlots = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("maximumSocketExtenderSlots",
                  "maximumSocketExtenderSlots", reader)
          // $mask is inverted
          mask0 = mask0 and 0xefffffffL.toInt()
        }
      }
    }
    // Consumes the closing brace once hasNext reports no further names.
    reader.endObject()

    // The parameter list follows MythicTier's constructor in option order: 29 property types, then
    // Integer.TYPE for the mask, then the DefaultConstructorMarker that Kotlin appends to
    // constructors with default arguments. getDeclaredConstructor throws NoSuchMethodException if
    // this list and the class disagree.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: MythicTier::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        ChatColor::class.java,
        ChatColor::class.java,
        List::class.java,
        List::class.java,
        Integer.TYPE,
        Integer.TYPE,
        TierEnchantments::class.java,
        java.lang.Double.TYPE,
        java.lang.Double.TYPE,
        java.lang.Double.TYPE,
        TierItemTypes::class.java,
        Integer.TYPE,
        Integer.TYPE,
        java.lang.Boolean.TYPE,
        java.lang.Double.TYPE,
        java.lang.Double.TYPE,
        java.lang.Double.TYPE,
        Integer.TYPE,
        Integer.TYPE,
        java.lang.Boolean.TYPE,
        TierAttributes::class.java,
        String::class.java,
        List::class.java,
        Set::class.java,
        java.lang.Double.TYPE,
        Integer.TYPE,
        Integer.TYPE,
        Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      // Stored only after a successful lookup, so a failed lookup is retried on the next read.
      constructorRef = it
    }
    // Arguments follow the lookup order, with mask0 in the mask slot and null in the marker slot.
    // Primitives are boxed for the reflective call, and an exception thrown by the constructor
    // arrives wrapped in InvocationTargetException.
    return localConstructor.newInstance(
        name,
        displayName,
        displayColor,
        identifierColor,
        baseLore,
        bonusLore,
        minimumBonusLore,
        maximumBonusLore,
        enchantments,
        minimumDurabilityPercentage,
        maximumDurabilityPercentage,
        chanceToDropOnMonsterDeath,
        itemTypes,
        minimumDistanceFromSpawn,
        maximumDistanceFromSpawn,
        isUnbreakable,
        identityWeight,
        weight,
        chanceToHaveSockets,
        minimumSockets,
        maximumSockets,
        isBroadcastOnFind,
        attributes,
        itemDisplayNameFormat,
        tooltipFormat,
        itemFlags,
        chanceToHaveSocketExtenderSlots,
        minimumSocketExtenderSlots,
        maximumSocketExtenderSlots,
        mask0,
        null
    )
  }

  /**
   * Writes every property as one JSON object in options order. Reading that output back with
   * fromJson clears every mask bit, so no defaults apply on a round trip.
   */
  override fun toJson(writer: JsonWriter, value: MythicTier?) {
    // Only the whole tier is checked here; accepting a null tier is left to a nullSafe wrapper
    // around this adapter.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("displayName")
    stringAdapter.toJson(writer, value.displayName)
    writer.name("displayColor")
    chatColorAdapter.toJson(writer, value.displayColor)
    writer.name("identifierColor")
    chatColorAdapter.toJson(writer, value.identifierColor)
    writer.name("baseLore")
    listOfStringAdapter.toJson(writer, value.baseLore)
    writer.name("bonusLore")
    listOfStringAdapter.toJson(writer, value.bonusLore)
    writer.name("minimumBonusLore")
    intAdapter.toJson(writer, value.minimumBonusLore)
    writer.name("maximumBonusLore")
    intAdapter.toJson(writer, value.maximumBonusLore)
    writer.name("enchantments")
    tierEnchantmentsAdapter.toJson(writer, value.enchantments)
    writer.name("minimumDurabilityPercentage")
    doubleAdapter.toJson(writer, value.minimumDurabilityPercentage)
    writer.name("maximumDurabilityPercentage")
    doubleAdapter.toJson(writer, value.maximumDurabilityPercentage)
    writer.name("chanceToDropOnMonsterDeath")
    doubleAdapter.toJson(writer, value.chanceToDropOnMonsterDeath)
    writer.name("itemTypes")
    tierItemTypesAdapter.toJson(writer, value.itemTypes)
    writer.name("minimumDistanceFromSpawn")
    intAdapter.toJson(writer, value.minimumDistanceFromSpawn)
    writer.name("maximumDistanceFromSpawn")
    intAdapter.toJson(writer, value.maximumDistanceFromSpawn)
    writer.name("isUnbreakable")
    booleanAdapter.toJson(writer, value.isUnbreakable)
    writer.name("identityWeight")
    doubleAdapter.toJson(writer, value.identityWeight)
    writer.name("weight")
    doubleAdapter.toJson(writer, value.weight)
    writer.name("chanceToHaveSockets")
    doubleAdapter.toJson(writer, value.chanceToHaveSockets)
    writer.name("minimumSockets")
    intAdapter.toJson(writer, value.minimumSockets)
    writer.name("maximumSockets")
    intAdapter.toJson(writer, value.maximumSockets)
    writer.name("isBroadcastOnFind")
    booleanAdapter.toJson(writer, value.isBroadcastOnFind)
    writer.name("attributes")
    tierAttributesAdapter.toJson(writer, value.attributes)
    // A null value passes to the writer, and the writer's serializeNulls setting decides whether
    // this name appears in the output.
    writer.name("itemDisplayNameFormat")
    nullableStringAdapter.toJson(writer, value.itemDisplayNameFormat)
    writer.name("tooltipFormat")
    nullableListOfStringAdapter.toJson(writer, value.tooltipFormat)
    writer.name("itemFlags")
    // itemFlags is written through the set adapter in the set's own iteration order.
    setOfItemFlagAdapter.toJson(writer, value.itemFlags)
    writer.name("chanceToHaveSocketExtenderSlots")
    doubleAdapter.toJson(writer, value.chanceToHaveSocketExtenderSlots)
    writer.name("minimumSocketExtenderSlots")
    intAdapter.toJson(writer, value.minimumSocketExtenderSlots)
    writer.name("maximumSocketExtenderSlots")
    intAdapter.toJson(writer, value.maximumSocketExtenderSlots)
    // Closes the object opened by beginObject; the name and value pairs between them must stay
    // balanced for this to succeed.
    writer.endObject()
  }
}
