/*
 * Reads and writes the command message settings object as a JSON object using a shaded copy of the
 * Moshi library. Reading walks the object's keys once, fills one local per known key, and records
 * in two bit masks which of the 43 properties actually appeared. It then calls the message class's
 * Kotlin default-argument constructor through reflection, so absent properties take their declared
 * defaults instead of failing. Writing emits every property in a fixed order, handing each nested
 * message group to its own adapter. The JSON name list, the `when` branch indexes, the mask bits,
 * the constructor parameter list and the write order must all stay in step.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.CustomCreateMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.DropCustomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.DropExtenderMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.DropGemMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.DropRandomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.DropTomeMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.DropUnidentifiedMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.GiveCustomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.GiveExtenderMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.GiveGemMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.GiveRandomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.GiveTomeMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.GiveUnidentifiedMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.ItemGroupMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.ModifyMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.SocketGemCombinerAddMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.SocketGemCombinerRemoveMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.SpawnCustomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.SpawnExtenderMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.SpawnGemMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.SpawnRandomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.SpawnTomeMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.SpawnUnidentifiedMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds one child adapter per property type, all obtained from the given Moshi instance when this
 * adapter is built, so the lookups happen once rather than on every read or write.
 */
class MythicCommandMessagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MythicCommandMessages>() {
  /**
   * The position of each name here is the index that `selectName` returns, and `fromJson` branches
   * on those indexes. For example, "tierDoesNotExist" is at index 5 and is handled by branch 5,
   * which clears bit 5 of `mask0`. A new key must be appended here and given a matching branch,
   * mask bit, constructor parameter and write call, or keys will land in the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "onlyPlayers", "noAccess", "reloadConfig",
      "reloadPlugin", "saveConfig", "tierDoesNotExist", "customItemDoesNotExist",
      "playerDoesNotExist", "worldDoesNotExist", "socketGemDoesNotExist", "itemGroupDoesNotExist",
      "unknownPlayer", "customItemList", "socketGemList", "itemGroupList",
      "itemGroupMaterialsList", "tierList", "debug", "help", "customCreate", "dropCustom",
      "dropExtender", "dropGem", "dropRandom", "dropTome", "dropUnidentified", "giveCustom",
      "giveExtender", "giveGem", "giveRandom", "giveTome", "giveUnidentified", "itemGroups",
      "modify", "spawnCustom", "spawnExtender", "spawnGem", "spawnRandom", "spawnTome",
      "spawnUnidentified", "socketGemCombinerAdd", "socketGemCombinerRemove", "socketGemCombinerOpen")

  /**
   * A single String adapter is reused for all 20 string properties; the name passed here only
   * labels the adapter, and each read reports its own property name on a null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "onlyPlayers")

  /**
   * Each nested message group gets its own adapter, keyed by its class, and each one reads or
   * writes a whole inner JSON object.
   */
  private val customCreateMessagesAdapter: JsonAdapter<CustomCreateMessages> =
      moshi.adapter(CustomCreateMessages::class.java, emptySet(), "customCreate")

  private val dropCustomMessagesAdapter: JsonAdapter<DropCustomMessages> =
      moshi.adapter(DropCustomMessages::class.java, emptySet(), "dropCustom")

  private val dropExtenderMessagesAdapter: JsonAdapter<DropExtenderMessages> =
      moshi.adapter(DropExtenderMessages::class.java, emptySet(), "dropExtender")

  private val dropGemMessagesAdapter: JsonAdapter<DropGemMessages> =
      moshi.adapter(DropGemMessages::class.java, emptySet(), "dropGem")

  private val dropRandomMessagesAdapter: JsonAdapter<DropRandomMessages> =
      moshi.adapter(DropRandomMessages::class.java, emptySet(), "dropRandom")

  private val dropTomeMessagesAdapter: JsonAdapter<DropTomeMessages> =
      moshi.adapter(DropTomeMessages::class.java, emptySet(), "dropTome")

  private val dropUnidentifiedMessagesAdapter: JsonAdapter<DropUnidentifiedMessages> =
      moshi.adapter(DropUnidentifiedMessages::class.java, emptySet(), "dropUnidentified")

  private val giveCustomMessagesAdapter: JsonAdapter<GiveCustomMessages> =
      moshi.adapter(GiveCustomMessages::class.java, emptySet(), "giveCustom")

  private val giveExtenderMessagesAdapter: JsonAdapter<GiveExtenderMessages> =
      moshi.adapter(GiveExtenderMessages::class.java, emptySet(), "giveExtender")

  private val giveGemMessagesAdapter: JsonAdapter<GiveGemMessages> =
      moshi.adapter(GiveGemMessages::class.java, emptySet(), "giveGem")

  private val giveRandomMessagesAdapter: JsonAdapter<GiveRandomMessages> =
      moshi.adapter(GiveRandomMessages::class.java, emptySet(), "giveRandom")

  private val giveTomeMessagesAdapter: JsonAdapter<GiveTomeMessages> =
      moshi.adapter(GiveTomeMessages::class.java, emptySet(), "giveTome")

  private val giveUnidentifiedMessagesAdapter: JsonAdapter<GiveUnidentifiedMessages> =
      moshi.adapter(GiveUnidentifiedMessages::class.java, emptySet(), "giveUnidentified")

  private val itemGroupMessagesAdapter: JsonAdapter<ItemGroupMessages> =
      moshi.adapter(ItemGroupMessages::class.java, emptySet(), "itemGroups")

  private val modifyMessagesAdapter: JsonAdapter<ModifyMessages> =
      moshi.adapter(ModifyMessages::class.java, emptySet(), "modify")

  private val spawnCustomMessagesAdapter: JsonAdapter<SpawnCustomMessages> =
      moshi.adapter(SpawnCustomMessages::class.java, emptySet(), "spawnCustom")

  private val spawnExtenderMessagesAdapter: JsonAdapter<SpawnExtenderMessages> =
      moshi.adapter(SpawnExtenderMessages::class.java, emptySet(), "spawnExtender")

  private val spawnGemMessagesAdapter: JsonAdapter<SpawnGemMessages> =
      moshi.adapter(SpawnGemMessages::class.java, emptySet(), "spawnGem")

  private val spawnRandomMessagesAdapter: JsonAdapter<SpawnRandomMessages> =
      moshi.adapter(SpawnRandomMessages::class.java, emptySet(), "spawnRandom")

  private val spawnTomeMessagesAdapter: JsonAdapter<SpawnTomeMessages> =
      moshi.adapter(SpawnTomeMessages::class.java, emptySet(), "spawnTome")

  /**
   * The spawn adapters follow the same pattern; their order here does not matter, but their use in
   * `fromJson` and `toJson` must match the right key.
   */
  private val spawnUnidentifiedMessagesAdapter: JsonAdapter<SpawnUnidentifiedMessages> = moshi.adapter(
      SpawnUnidentifiedMessages::class.java, emptySet(), "spawnUnidentified")

  /**
   * The combiner add and remove groups are nested objects, whereas the combiner open message that
   * follows them in the key list is a plain string handled by `stringAdapter`.
   */
  private val socketGemCombinerAddMessagesAdapter: JsonAdapter<SocketGemCombinerAddMessages> = moshi.adapter(
      SocketGemCombinerAddMessages::class.java, emptySet(), "socketGemCombinerAdd")

  private val socketGemCombinerRemoveMessagesAdapter: JsonAdapter<SocketGemCombinerRemoveMessages> = moshi.adapter(
      SocketGemCombinerRemoveMessages::class.java, emptySet(), "socketGemCombinerRemove")

  /**
   * Caches the reflective constructor after the first read so later reads skip the lookup. The
   * field is volatile so a constructor stored by one thread is visible to others; if two threads
   * read at the same moment, both may look it up and each stores an equal reference.
   */
  @Volatile
  private var constructorRef: Constructor<MythicCommandMessages>? = null

  /**
   * The capacity of 43 matches the result exactly: "GeneratedJsonAdapter(" is 21 characters,
   * "MythicCommandMessages" is 21 and ")" is 1.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("MythicCommandMessages").append(')')
  }

  /**
   * Expects the reader to be positioned at a JSON object. Keys may come in any order and may be
   * missing. A key given an explicit JSON null throws, while a missing key is left to the
   * constructor default. If a key repeats, the later value overwrites the earlier one and its mask
   * bit stays cleared.
   */
  override fun fromJson(
      reader: JsonReader
  ): MythicCommandMessages {
    // Every local starts as null and stays null if its key never appears; the mask bits, not these
    // nulls, tell the constructor which values were supplied.
    var onlyPlayers: String? = null
    var noAccess: String? = null
    var reloadConfig: String? = null
    var reloadPlugin: String? = null
    var saveConfig: String? = null
    var tierDoesNotExist: String? = null
    var customItemDoesNotExist: String? = null
    var playerDoesNotExist: String? = null
    var worldDoesNotExist: String? = null
    var socketGemDoesNotExist: String? = null
    var itemGroupDoesNotExist: String? = null
    var unknownPlayer: String? = null
    var customItemList: String? = null
    var socketGemList: String? = null
    var itemGroupList: String? = null
    var itemGroupMaterialsList: String? = null
    var tierList: String? = null
    var debug: String? = null
    var help: String? = null
    // From here down to `socketGemCombinerRemove`, the locals hold whole nested objects produced
    // by the child adapters.
    var customCreate: CustomCreateMessages? = null
    var dropCustom: DropCustomMessages? = null
    var dropExtender: DropExtenderMessages? = null
    var dropGem: DropGemMessages? = null
    var dropRandom: DropRandomMessages? = null
    var dropTome: DropTomeMessages? = null
    var dropUnidentified: DropUnidentifiedMessages? = null
    var giveCustom: GiveCustomMessages? = null
    var giveExtender: GiveExtenderMessages? = null
    var giveGem: GiveGemMessages? = null
    var giveRandom: GiveRandomMessages? = null
    var giveTome: GiveTomeMessages? = null
    var giveUnidentified: GiveUnidentifiedMessages? = null
    var itemGroups: ItemGroupMessages? = null
    var modify: ModifyMessages? = null
    var spawnCustom: SpawnCustomMessages? = null
    var spawnExtender: SpawnExtenderMessages? = null
    var spawnGem: SpawnGemMessages? = null
    var spawnRandom: SpawnRandomMessages? = null
    var spawnTome: SpawnTomeMessages? = null
    var spawnUnidentified: SpawnUnidentifiedMessages? = null
    var socketGemCombinerAdd: SocketGemCombinerAddMessages? = null
    var socketGemCombinerRemove: SocketGemCombinerRemoveMessages? = null
    // This is the 43rd property and the only string after the nested groups, which is why its bit
    // lives in `mask1`.
    var socketGemCombinerOpen: String? = null
    // Both masks start at -1, meaning all bits set, which marks every parameter as not supplied.
    // Bit i of `mask0` covers key index i for indexes 0 to 31, and bit i-32 of `mask1` covers
    // indexes 32 to 42. Kotlin's default-argument constructor uses a set bit to substitute the
    // parameter's default.
    var mask0 = -1
    var mask1 = -1
    // Throws if the next token is not the start of an object, so a top-level array or string is
    // rejected before any key is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // Matches the next key against `options` and consumes it on a match, returning its index; on
      // no match it returns -1 and leaves the key unconsumed for the skip branch below.
      when (reader.selectName(options)) {
        0 -> {
          // The elvis throw turns a JSON null into a data exception naming both the property and
          // the JSON key, along with the reader's path, rather than storing null into a non-null
          // property.
          onlyPlayers = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlyPlayers",
              "onlyPlayers", reader)
          // ANDing with 0xfffffffe clears only bit 0, marking "onlyPlayers" as supplied. Each
          // later branch clears the next bit up, one bit per branch.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          noAccess = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noAccess",
              "noAccess", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          reloadConfig = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reloadConfig",
              "reloadConfig", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          reloadPlugin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reloadPlugin",
              "reloadPlugin", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          saveConfig = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("saveConfig",
              "saveConfig", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          tierDoesNotExist = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tierDoesNotExist",
              "tierDoesNotExist", reader)
          // Worked case: 0xffffffdf is every bit set except 0x20, so reading "tierDoesNotExist" at
          // index 5 clears bit 5. If only this key were present, `mask0` would end as -33 and
          // `mask1` as -1.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          customItemDoesNotExist = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "customItemDoesNotExist", "customItemDoesNotExist", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          playerDoesNotExist = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerDoesNotExist",
              "playerDoesNotExist", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          worldDoesNotExist = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("worldDoesNotExist",
              "worldDoesNotExist", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          socketGemDoesNotExist = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "socketGemDoesNotExist", "socketGemDoesNotExist", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          itemGroupDoesNotExist = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "itemGroupDoesNotExist", "itemGroupDoesNotExist", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          unknownPlayer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unknownPlayer",
              "unknownPlayer", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          customItemList = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customItemList",
              "customItemList", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          socketGemList = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("socketGemList",
              "socketGemList", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          itemGroupList = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemGroupList",
              "itemGroupList", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          itemGroupMaterialsList = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "itemGroupMaterialsList", "itemGroupMaterialsList", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          tierList = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tierList",
              "tierList", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          debug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("debug", "debug",
              reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          help = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("help", "help",
              reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        // Index 19 starts the nested groups; the child adapter reads the whole inner object, and
        // the cursor moves past it before the loop continues.
        19 -> {
          customCreate = customCreateMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("customCreate", "customCreate", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          dropCustom = dropCustomMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dropCustom", "dropCustom", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          dropExtender = dropExtenderMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dropExtender", "dropExtender", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          dropGem = dropGemMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dropGem", "dropGem", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          dropRandom = dropRandomMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dropRandom", "dropRandom", reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          dropTome = dropTomeMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dropTome", "dropTome", reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          dropUnidentified = dropUnidentifiedMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dropUnidentified", "dropUnidentified", reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          giveCustom = giveCustomMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("giveCustom", "giveCustom", reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          giveExtender = giveExtenderMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("giveExtender", "giveExtender", reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          giveGem = giveGemMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("giveGem", "giveGem", reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          giveRandom = giveRandomMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("giveRandom", "giveRandom", reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          giveTome = giveTomeMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("giveTome", "giveTome", reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          giveUnidentified = giveUnidentifiedMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("giveUnidentified", "giveUnidentified", reader)
          // This literal already fits in an Int, so no conversion is needed; it clears bit 31, the
          // sign bit, which is the last bit `mask0` can hold.
          mask0 = mask0 and 0x7fffffff
        }
        // Index 32 no longer fits in `mask0`, so counting restarts at bit 0 of `mask1`. Index 32
        // maps to bit 0, 33 to bit 1, and so on.
        32 -> {
          itemGroups = itemGroupMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("itemGroups", "itemGroups", reader)
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          modify = modifyMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("modify", "modify", reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          spawnCustom = spawnCustomMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("spawnCustom", "spawnCustom", reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          spawnExtender = spawnExtenderMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("spawnExtender", "spawnExtender", reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          spawnGem = spawnGemMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("spawnGem", "spawnGem", reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          spawnRandom = spawnRandomMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("spawnRandom", "spawnRandom", reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          spawnTome = spawnTomeMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("spawnTome", "spawnTome", reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          spawnUnidentified = spawnUnidentifiedMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("spawnUnidentified", "spawnUnidentified", reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          socketGemCombinerAdd = socketGemCombinerAddMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("socketGemCombinerAdd", "socketGemCombinerAdd", reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          socketGemCombinerRemove = socketGemCombinerRemoveMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("socketGemCombinerRemove", "socketGemCombinerRemove", reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          socketGemCombinerOpen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "socketGemCombinerOpen", "socketGemCombinerOpen", reader)
          // This clears bit 10 of `mask1` (index 42 minus 32), the highest bit in use. Bits 11 to
          // 31 of `mask1` stay set and refer to no parameter.
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The key must be skipped first because `selectName` left it in place; then the value,
          // even a nested object or array, is skipped whole, so unknown keys are ignored without
          // error.
          reader.skipValue()
        }
      }
    }
    // Throws if the object is not properly closed. This runs before any object is built, so a
    // malformed input never reaches the constructor.
    reader.endObject()
    // The cached reference is copied into a local once, so the null check and the value returned
    // both use the same read of the volatile field.
    val localConstructor: Constructor<MythicCommandMessages> = run {
      val localConstructorRef = constructorRef
      if (localConstructorRef == null) {
        // This looks up the synthetic constructor with the 43 property types in declaration order,
        // followed by two Int masks and the marker type. If the property list of the message class
        // changes and this list does not, the lookup throws NoSuchMethodException on the first
        // read.
        MythicCommandMessages::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,  CustomCreateMessages::class.java, DropCustomMessages::class.java, DropExtenderMessages::class.java, DropGemMessages::class.java, DropRandomMessages::class.java, DropTomeMessages::class.java, DropUnidentifiedMessages::class.java, GiveCustomMessages::class.java, GiveExtenderMessages::class.java, GiveGemMessages::class.java, GiveRandomMessages::class.java, GiveTomeMessages::class.java, GiveUnidentifiedMessages::class.java, ItemGroupMessages::class.java, ModifyMessages::class.java, SpawnCustomMessages::class.java, SpawnExtenderMessages::class.java, SpawnGemMessages::class.java, SpawnRandomMessages::class.java, SpawnTomeMessages::class.java, SpawnUnidentifiedMessages::class.java, SocketGemCombinerAddMessages::class.java, SocketGemCombinerRemoveMessages::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The constructor is stored only after a successful lookup, so a failed lookup is
          // retried on the next read rather than cached.
          constructorRef = it
        }
      } else {
        localConstructorRef
      }
    }
    // Arguments follow the same order as the parameter types above. The trailing null fills the
    // marker parameter. Null locals for missing keys are passed through, and their set mask bits
    // make the constructor use defaults for them instead. If the constructor itself throws,
    // reflection wraps the failure in InvocationTargetException.
    return localConstructor.newInstance(onlyPlayers, noAccess, reloadConfig, reloadPlugin, saveConfig, tierDoesNotExist, customItemDoesNotExist, playerDoesNotExist, worldDoesNotExist, socketGemDoesNotExist, itemGroupDoesNotExist, unknownPlayer, customItemList, socketGemList, itemGroupList, itemGroupMaterialsList, tierList, debug, help, customCreate, dropCustom, dropExtender, dropGem, dropRandom, dropTome, dropUnidentified, giveCustom, giveExtender, giveGem, giveRandom, giveTome, giveUnidentified, itemGroups, modify, spawnCustom, spawnExtender, spawnGem, spawnRandom, spawnTome, spawnUnidentified, socketGemCombinerAdd, socketGemCombinerRemove, socketGemCombinerOpen, mask0, mask1,
        null
    )
  }

  /**
   * Writes one JSON object holding all 43 properties, whether or not they match their defaults, so
   * the output always carries every key that `fromJson` reads.
   */
  override fun toJson(
      writer: JsonWriter,
      value: MythicCommandMessages?
  ) {
    // A null top-level value is rejected with this exception; a caller that needs to write null
    // must wrap this adapter as the message suggests.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as `options`, though `fromJson` does not depend on key
    // order when reading back.
    writer.beginObject()
    // Each property is written as a name followed by its value from the matching adapter; a name
    // with no value after it would leave the writer in an invalid state.
    writer.name("onlyPlayers")
    stringAdapter.toJson(writer, value.onlyPlayers)
    writer.name("noAccess")
    stringAdapter.toJson(writer, value.noAccess)
    writer.name("reloadConfig")
    stringAdapter.toJson(writer, value.reloadConfig)
    writer.name("reloadPlugin")
    stringAdapter.toJson(writer, value.reloadPlugin)
    writer.name("saveConfig")
    stringAdapter.toJson(writer, value.saveConfig)
    writer.name("tierDoesNotExist")
    stringAdapter.toJson(writer, value.tierDoesNotExist)
    writer.name("customItemDoesNotExist")
    stringAdapter.toJson(writer, value.customItemDoesNotExist)
    writer.name("playerDoesNotExist")
    stringAdapter.toJson(writer, value.playerDoesNotExist)
    writer.name("worldDoesNotExist")
    stringAdapter.toJson(writer, value.worldDoesNotExist)
    writer.name("socketGemDoesNotExist")
    stringAdapter.toJson(writer, value.socketGemDoesNotExist)
    writer.name("itemGroupDoesNotExist")
    stringAdapter.toJson(writer, value.itemGroupDoesNotExist)
    writer.name("unknownPlayer")
    stringAdapter.toJson(writer, value.unknownPlayer)
    writer.name("customItemList")
    stringAdapter.toJson(writer, value.customItemList)
    writer.name("socketGemList")
    stringAdapter.toJson(writer, value.socketGemList)
    writer.name("itemGroupList")
    stringAdapter.toJson(writer, value.itemGroupList)
    writer.name("itemGroupMaterialsList")
    stringAdapter.toJson(writer, value.itemGroupMaterialsList)
    writer.name("tierList")
    stringAdapter.toJson(writer, value.tierList)
    writer.name("debug")
    stringAdapter.toJson(writer, value.debug)
    writer.name("help")
    stringAdapter.toJson(writer, value.help)
    // The nested groups are written by their own adapters as inner objects, which mirrors how
    // `fromJson` reads them.
    writer.name("customCreate")
    customCreateMessagesAdapter.toJson(writer, value.customCreate)
    writer.name("dropCustom")
    dropCustomMessagesAdapter.toJson(writer, value.dropCustom)
    writer.name("dropExtender")
    dropExtenderMessagesAdapter.toJson(writer, value.dropExtender)
    writer.name("dropGem")
    dropGemMessagesAdapter.toJson(writer, value.dropGem)
    writer.name("dropRandom")
    dropRandomMessagesAdapter.toJson(writer, value.dropRandom)
    writer.name("dropTome")
    dropTomeMessagesAdapter.toJson(writer, value.dropTome)
    writer.name("dropUnidentified")
    dropUnidentifiedMessagesAdapter.toJson(writer, value.dropUnidentified)
    writer.name("giveCustom")
    giveCustomMessagesAdapter.toJson(writer, value.giveCustom)
    writer.name("giveExtender")
    giveExtenderMessagesAdapter.toJson(writer, value.giveExtender)
    writer.name("giveGem")
    giveGemMessagesAdapter.toJson(writer, value.giveGem)
    writer.name("giveRandom")
    giveRandomMessagesAdapter.toJson(writer, value.giveRandom)
    writer.name("giveTome")
    giveTomeMessagesAdapter.toJson(writer, value.giveTome)
    writer.name("giveUnidentified")
    giveUnidentifiedMessagesAdapter.toJson(writer, value.giveUnidentified)
    writer.name("itemGroups")
    itemGroupMessagesAdapter.toJson(writer, value.itemGroups)
    writer.name("modify")
    modifyMessagesAdapter.toJson(writer, value.modify)
    writer.name("spawnCustom")
    spawnCustomMessagesAdapter.toJson(writer, value.spawnCustom)
    writer.name("spawnExtender")
    spawnExtenderMessagesAdapter.toJson(writer, value.spawnExtender)
    writer.name("spawnGem")
    spawnGemMessagesAdapter.toJson(writer, value.spawnGem)
    writer.name("spawnRandom")
    spawnRandomMessagesAdapter.toJson(writer, value.spawnRandom)
    writer.name("spawnTome")
    spawnTomeMessagesAdapter.toJson(writer, value.spawnTome)
    writer.name("spawnUnidentified")
    spawnUnidentifiedMessagesAdapter.toJson(writer, value.spawnUnidentified)
    writer.name("socketGemCombinerAdd")
    socketGemCombinerAddMessagesAdapter.toJson(writer, value.socketGemCombinerAdd)
    writer.name("socketGemCombinerRemove")
    socketGemCombinerRemoveMessagesAdapter.toJson(writer, value.socketGemCombinerRemove)
    // The last property, like the first nineteen, is a plain string written with the shared string
    // adapter.
    writer.name("socketGemCombinerOpen")
    stringAdapter.toJson(writer, value.socketGemCombinerOpen)
    // Closes the object opened at the start; every `name` call above has been followed by exactly
    // one value, which the writer needs in order to close cleanly.
    writer.endObject()
  }
}
