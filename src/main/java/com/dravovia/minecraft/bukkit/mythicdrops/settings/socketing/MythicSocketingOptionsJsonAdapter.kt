/*
 * Converts MythicSocketingOptions to and from a JSON object using Moshi, covering twelve named
 * properties. fromJson matches each key against a fixed list of names and reads its value with a
 * per-type delegate adapter. It records in a bit mask which properties appeared, then calls the
 * class's Kotlin default-arguments constructor so that missing keys take their declared defaults.
 * toJson writes every property back under the same names and in the same order. The reflective
 * constructor is looked up on first use and cached in a volatile field shared across calls.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

import org.bukkit.ChatColor
import org.bukkit.Material

/**
 * Delegate adapters are resolved from the given Moshi instance once, when this adapter is
 * constructed, and every read and write reuses them.
 */
internal class MythicSocketingOptionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MythicSocketingOptions>() {
  /**
   * A name's position in this list is the index selectName returns, and that index also chooses
   * the mask bit cleared in fromJson. Reordering or inserting names must therefore be mirrored in
   * both the when branches and the bit constants.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "isPreventCraftingWithGems",
      "isPreventMultipleNameChangesFromSockets",
      "isUseAttackerItemInHand",
      "isUseAttackerArmorEquipped",
      "isUseDefenderItemInHand",
      "isUseDefenderArmorEquipped",
      "socketGemMaterialIds",
      "defaultSocketNameColorOnItems",
      "useTierColorForSocketName",
      "auraRefreshInSeconds",
      "socketExtenderMaterialIds",
      "isRequireExtenderSlotsToAddSockets")

  /**
   * All seven boolean properties share this adapter, and intAdapter likewise serves the single int
   * property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isPreventCraftingWithGems")

  /**
   * Both material-set properties, socketGemMaterialIds and socketExtenderMaterialIds, share this
   * one adapter.
   */
  private val setOfMaterialAdapter: JsonAdapter<Set<Material>> = moshi.adapter(Types.newParameterizedType(
      MutableSet::class.java, Material::class.java), emptySet(), "socketGemMaterialIds")

  private val chatColorAdapter: JsonAdapter<ChatColor> = moshi.adapter(ChatColor::class.java,
      emptySet(), "defaultSocketNameColorOnItems")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "auraRefreshInSeconds")

  /**
   * Filled on the first fromJson call. It is volatile so that a constructor stored by one thread
   * is visible to other threads. Two threads racing on the first call may each perform the
   * reflective lookup before one of them stores the result.
   */
  @Volatile
  private var constructorRef: Constructor<MythicSocketingOptions>? = null

  /**
   * The label has a fixed length of 44 characters, so the builder is presized to exactly that.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MythicSocketingOptions")
      append(')')
    }

  /**
   * A JSON null for any listed property throws through Util.unexpectedNull instead of falling back
   * to a default; only a missing key gets the default. Keys not in options are skipped. A repeated
   * key overwrites the earlier value and clears an already-cleared bit, which has no further
   * effect.
   */
  override fun fromJson(reader: JsonReader): MythicSocketingOptions {
    var isPreventCraftingWithGems: Boolean = false
    var isPreventMultipleNameChangesFromSockets: Boolean = false
    var isUseAttackerItemInHand: Boolean = false
    var isUseAttackerArmorEquipped: Boolean = false
    var isUseDefenderItemInHand: Boolean = false
    var isUseDefenderArmorEquipped: Boolean = false
    var socketGemMaterialIds: Set<Material>? = null
    var defaultSocketNameColorOnItems: ChatColor? = null
    var useTierColorForSocketName: Boolean = false
    var auraRefreshInSeconds: Int = 0
    var socketExtenderMaterialIds: Set<Material>? = null
    var isRequireExtenderSlotsToAddSockets: Boolean = false
    // All 32 bits start set, meaning every property counts as missing, and each branch clears the
    // bit at its option index. For example, reading only auraRefreshInSeconds (index 9) clears
    // 0x200, which leaves mask0 at 0xfffffdff.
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
          isPreventCraftingWithGems = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isPreventCraftingWithGems", "isPreventCraftingWithGems",
              reader)

          // Index n clears bit n. Here index 0 clears bit 0, and 0xfffffffb in the index 2 branch
          // clears bit 2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isPreventMultipleNameChangesFromSockets = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isPreventMultipleNameChangesFromSockets",
              "isPreventMultipleNameChangesFromSockets", reader)

          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isUseAttackerItemInHand = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isUseAttackerItemInHand", "isUseAttackerItemInHand", reader)

          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isUseAttackerArmorEquipped = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isUseAttackerArmorEquipped", "isUseAttackerArmorEquipped",
              reader)

          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          isUseDefenderItemInHand = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isUseDefenderItemInHand", "isUseDefenderItemInHand", reader)

          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isUseDefenderArmorEquipped = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isUseDefenderArmorEquipped", "isUseDefenderArmorEquipped",
              reader)

          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // The set must be non-null, but it may be empty; an empty JSON array is stored as an
          // empty set rather than replaced by the default.
          socketGemMaterialIds = setOfMaterialAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("socketGemMaterialIds", "socketGemMaterialIds", reader)

          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          defaultSocketNameColorOnItems = chatColorAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("defaultSocketNameColorOnItems",
              "defaultSocketNameColorOnItems", reader)

          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          useTierColorForSocketName = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("useTierColorForSocketName", "useTierColorForSocketName",
              reader)

          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // A JSON number that is not a valid int makes the delegate fail. Zero is accepted as an
          // explicit value, and its bit is cleared just like any other value.
          auraRefreshInSeconds = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("auraRefreshInSeconds", "auraRefreshInSeconds", reader)

          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          socketExtenderMaterialIds = setOfMaterialAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("socketExtenderMaterialIds", "socketExtenderMaterialIds",
              reader)

          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          isRequireExtenderSlotsToAddSockets = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isRequireExtenderSlotsToAddSockets",
              "isRequireExtenderSlotsToAddSockets", reader)

          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        else -> {
        }
      }
    }
    // The closing brace must be consumed before the object is built, so the reader is left
    // positioned after this object for its caller.
    reader.endObject()
    // Defaults constructor: a cleared bit in mask0 means the property was read from JSON.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<MythicSocketingOptions> = this.constructorRef ?:
        MythicSocketingOptions::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Set::class.java,
            ChatColor::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Set::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments are the twelve properties in declaration order, followed by the mask and the
    // marker slot that select the defaults constructor. Unread properties still hold their local
    // initial values (false, 0 or null). Their set mask bits make the constructor ignore those
    // values and apply the class defaults instead. For example, with mask0 at 0xfffffdff only
    // auraRefreshInSeconds comes from JSON.
    return localConstructor.newInstance(
        isPreventCraftingWithGems,
        isPreventMultipleNameChangesFromSockets,
        isUseAttackerItemInHand,
        isUseAttackerArmorEquipped,
        isUseDefenderItemInHand,
        isUseDefenderArmorEquipped,
        socketGemMaterialIds,
        defaultSocketNameColorOnItems,
        useTierColorForSocketName,
        auraRefreshInSeconds,
        socketExtenderMaterialIds,
        isRequireExtenderSlotsToAddSockets,
        mask0,
        null
    )
  }

  /**
   * A null value throws NullPointerException; callers that need to write nulls wrap this adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: MythicSocketingOptions?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written unconditionally, including values equal to their defaults, so
    // reading this output back clears all twelve mask bits.
    writer.beginObject()
    writer.name("isPreventCraftingWithGems")
    booleanAdapter.toJson(writer, value.isPreventCraftingWithGems)
    writer.name("isPreventMultipleNameChangesFromSockets")
    booleanAdapter.toJson(writer, value.isPreventMultipleNameChangesFromSockets)
    writer.name("isUseAttackerItemInHand")
    booleanAdapter.toJson(writer, value.isUseAttackerItemInHand)
    writer.name("isUseAttackerArmorEquipped")
    booleanAdapter.toJson(writer, value.isUseAttackerArmorEquipped)
    writer.name("isUseDefenderItemInHand")
    booleanAdapter.toJson(writer, value.isUseDefenderItemInHand)
    writer.name("isUseDefenderArmorEquipped")
    booleanAdapter.toJson(writer, value.isUseDefenderArmorEquipped)
    writer.name("socketGemMaterialIds")
    // Elements are written by the shared material-set adapter, in the set's iteration order.
    setOfMaterialAdapter.toJson(writer, value.socketGemMaterialIds)
    writer.name("defaultSocketNameColorOnItems")
    chatColorAdapter.toJson(writer, value.defaultSocketNameColorOnItems)
    writer.name("useTierColorForSocketName")
    booleanAdapter.toJson(writer, value.useTierColorForSocketName)
    writer.name("auraRefreshInSeconds")
    intAdapter.toJson(writer, value.auraRefreshInSeconds)
    writer.name("socketExtenderMaterialIds")
    setOfMaterialAdapter.toJson(writer, value.socketExtenderMaterialIds)
    writer.name("isRequireExtenderSlotsToAddSockets")
    booleanAdapter.toJson(writer, value.isRequireExtenderSlotsToAddSockets)
    // Ending the object after the last property keeps the writer's nesting balanced for whatever
    // the caller writes next.
    writer.endObject()
  }
}
