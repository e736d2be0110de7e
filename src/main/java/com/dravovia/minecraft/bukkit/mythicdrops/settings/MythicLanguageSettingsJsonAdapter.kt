/*
 * Converts MythicLanguageSettings to and from a JSON object with seven keys: a version string,
 * five message sections and a displayNames map. Each value is handed to its own adapter from the
 * supplied Moshi instance. fromJson walks the object once, skips unknown keys and rejects explicit
 * nulls. It tracks present keys as cleared bits in a mask, which the Kotlin default-arguments
 * constructor uses to fill in defaults for missing keys. The constructor is looked up reflectively
 * once and cached. toJson always writes every key.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.CommandMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.GeneralMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.IdentificationMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.RepairingMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.SocketingMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

class MythicLanguageSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<MythicLanguageSettings>() {
  /**
   * The order of these names sets the indices 0 to 6 returned by selectName, and each index
   * matches the mask bit cleared for that key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "general", "command",
      "identification", "repairing", "socketing", "displayNames")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")

  private val generalMessagesAdapter: JsonAdapter<GeneralMessages> = moshi.adapter(GeneralMessages::class.java,
      emptySet(), "general")

  private val commandMessagesAdapter: JsonAdapter<CommandMessages> = moshi.adapter(CommandMessages::class.java,
      emptySet(), "command")

  private val identificationMessagesAdapter: JsonAdapter<IdentificationMessages> =
      moshi.adapter(IdentificationMessages::class.java, emptySet(), "identification")

  private val repairingMessagesAdapter: JsonAdapter<RepairingMessages> = moshi.adapter(RepairingMessages::class.java,
      emptySet(), "repairing")

  private val socketingMessagesAdapter: JsonAdapter<SocketingMessages> = moshi.adapter(SocketingMessages::class.java,
      emptySet(), "socketing")

  /**
   * displayNames needs a parameterized Map<String, String> type built through Types, because a
   * plain class literal would lose the key and value types.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(
          Map::class.java,
          String::class.java,
          String::class.java
      ), emptySet(), "displayNames")

  /**
   * The constructor is cached after the first successful lookup. Concurrent first reads may each
   * resolve it, and storing either result gives the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MythicLanguageSettings>? = null

  override fun toString(): String = "GeneratedJsonAdapter(".plus("MythicLanguageSettings").plus(")")

  override fun fromJson(reader: JsonReader): MythicLanguageSettings {
    var version: String? = null
    var general: GeneralMessages? = null
    var command: CommandMessages? = null
    var identification: IdentificationMessages? = null
    var repairing: RepairingMessages? = null
    var socketing: SocketingMessages? = null
    var displayNames: Map<String, String>? = null
    // Each cleared bit marks a parameter that was read and must not take its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys that are not in options are skipped along with their values, so extra fields in
          // the file do not break loading.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present key with a null value throws, naming the key; only a missing key falls back
          // to a default.
          version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          general = generalMessagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("general", "general",
              reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          command = commandMessagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("command", "command",
              reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          identification = identificationMessagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identification", "identification", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          repairing = repairingMessagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repairing", "repairing", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          socketing = socketingMessagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("socketing",
              "socketing", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          displayNames = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayNames",
              "displayNames", reader)
          // The seven keys use bits 0x01 through 0x40. With every key present, mask0 is -1 with
          // the low seven bits cleared, which is 0xFFFFFF80 (-128), so no defaults apply. Without
          // displayNames it is 0xFFFFFFC0 (-64), and only displayNames is defaulted.
          mask0 = mask0 and 0x00000040.inv()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<MythicLanguageSettings>? = this.constructorRef
    return if (localConstructor == null) {
      // Map is given as the raw class because reflection matches parameters by their erased types.
      // The parameter list must stay in the same order as the constructor's parameters.
      val constructor = MythicLanguageSettings::class.java.getDeclaredConstructor(String::class.java,
          GeneralMessages::class.java, CommandMessages::class.java, IdentificationMessages::class.java,
          RepairingMessages::class.java, SocketingMessages::class.java,
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // Arguments must follow the order of the parameter types above: the seven values, then the
      // mask, then null for the marker.
      constructor.newInstance(version, general, command, identification, repairing,
          socketing, displayNames, mask0, null)
    } else {
      localConstructor.newInstance(version, general, command, identification, repairing,
          socketing, displayNames, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: MythicLanguageSettings?) {
    if (value == null) {
      // Null is refused outright, so nullable use requires wrapping this adapter with nullSafe().
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in the same order as options, and none are omitted, so the output
    // always carries all seven fields that fromJson reads back.
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("general")
    generalMessagesAdapter.toJson(writer, value.general)
    writer.name("command")
    commandMessagesAdapter.toJson(writer, value.command)
    writer.name("identification")
    identificationMessagesAdapter.toJson(writer, value.identification)
    writer.name("repairing")
    repairingMessagesAdapter.toJson(writer, value.repairing)
    writer.name("socketing")
    socketingMessagesAdapter.toJson(writer, value.socketing)
    writer.name("displayNames")
    mapOfStringStringAdapter.toJson(writer, value.displayNames)
    writer.endObject()
  }
}
