/*
 * Reads and writes MythicTierAttributes as a JSON object holding two sets of MythicAttribute and
 * two integer counts. fromJson accepts any subset of the four names and records which ones were
 * present in a bit mask. It then builds the object through a reflected constructor that takes the
 * four values, the mask and a marker, so fields left unread take the class's defaults. The
 * constructor lookup is cached in a volatile field that later calls share. toJson writes all four
 * fields in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.tiers

import com.dravovia.minecraft.bukkit.mythicdrops.api.attributes.MythicAttribute
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MythicTierAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MythicTierAttributes>() {
  /**
   * Positions 0 to 3 map to the branches in fromJson. Names that match nothing give -1 and are
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("baseAttributes", "bonusAttributes",
      "minimumBonusAttributes", "maximumBonusAttributes")
      
  /**
   * One set adapter handles both the base set and the bonus set.
   */
  private val setOfMythicAttributeAdapter: JsonAdapter<Set<MythicAttribute>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, MythicAttribute::class.java),
      emptySet(), "baseAttributes")
      
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "minimumBonusAttributes")

  /**
   * Marked volatile so that a constructor stored by one thread is seen by others. If two threads
   * race, they only repeat the same lookup and store the same result.
   */
  @Volatile
  private var constructorRef: Constructor<MythicTierAttributes>? = null
  
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MythicTierAttributes").append(')') }
  
  public override fun fromJson(reader: JsonReader): MythicTierAttributes {
    var baseAttributes: Set<MythicAttribute>? = null
    var bonusAttributes: Set<MythicAttribute>? = null
    // Placeholder zeros are passed to the constructor, which ignores them while their mask bit is
    // still set.
    var minimumBonusAttributes: Int? = 0
    var maximumBonusAttributes: Int? = 0
    // Each cleared bit marks a parameter that was read, so its default is not used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          baseAttributes = setOfMythicAttributeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("baseAttributes", "baseAttributes", reader)
          // Clears bit 0. For example, a JSON object holding only baseAttributes ends with mask -1
          // and 0xfffffffe, which is -2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          bonusAttributes = setOfMythicAttributeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("bonusAttributes", "bonusAttributes", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          minimumBonusAttributes = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("minimumBonusAttributes", "minimumBonusAttributes", reader)
          // Clears bit 2. Reading only baseAttributes and minimumBonusAttributes leaves the mask
          // at 0xfffffffa, which is -6.
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          maximumBonusAttributes = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("maximumBonusAttributes", "maximumBonusAttributes", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Finds the constructor that takes both sets, three ints (the two counts plus the mask) and
    // the marker. It is looked up once and then reused.
    val localConstructor: Constructor<MythicTierAttributes> = this.constructorRef ?:
        MythicTierAttributes::class.java.getDeclaredConstructor(Set::class.java, Set::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter. For each bit still set in the mask, the
    // constructor uses its default instead of the value passed here.
    return localConstructor.newInstance(
        baseAttributes,
        bonusAttributes,
        minimumBonusAttributes,
        maximumBonusAttributes,
        mask0,
        null
    )
  }
  
  public override fun toJson(writer: JsonWriter, value: MythicTierAttributes?) {
    if (value == null) {
      // Callers that need to write null must wrap this adapter with nullSafe().
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("baseAttributes")
    // The sets go through the same adapter that fromJson uses, so fromJson can read back what this
    // writes.
    setOfMythicAttributeAdapter.toJson(writer, value.baseAttributes)

    writer.name("bonusAttributes")
    setOfMythicAttributeAdapter.toJson(writer, value.bonusAttributes)

    writer.name("minimumBonusAttributes")
    intAdapter.toJson(writer, value.minimumBonusAttributes)

    writer.name("maximumBonusAttributes")
    intAdapter.toJson(writer, value.maximumBonusAttributes)

    writer.endObject()
  }
}
