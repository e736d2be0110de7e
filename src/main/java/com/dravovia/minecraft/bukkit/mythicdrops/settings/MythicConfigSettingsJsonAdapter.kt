/*
 * Converts MythicConfigSettings to and from a JSON object with the keys version, options,
 * multiworld, drops, components and display, handing each value to the Moshi adapter for its type.
 * fromJson reads the keys in any order and records which ones it saw in an int bit mask. It then
 * builds the object through the constructor Kotlin provides for default arguments, so keys that
 * are absent take the class's default values. toJson always writes all six keys in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config.Components
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config.Display
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config.DropsOptions
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config.GeneralOptions
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config.Multiworld
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

class MythicConfigSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MythicConfigSettings>() {
  /**
   * The position of each name here is the index selectName returns, so the order must match the
   * numbered when branches in fromJson; a name it does not know gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "options", "multiworld",
      "drops", "components", "display")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "version")
  private val generalOptionsAdapter: JsonAdapter<GeneralOptions> =
      moshi.adapter<GeneralOptions>(GeneralOptions::class.java, emptySet(), "options")
  private val multiworldAdapter: JsonAdapter<Multiworld> =
      moshi.adapter<Multiworld>(Multiworld::class.java, emptySet(), "multiworld")
  private val dropsOptionsAdapter: JsonAdapter<DropsOptions> =
      moshi.adapter<DropsOptions>(DropsOptions::class.java, emptySet(), "drops")
  private val componentsAdapter: JsonAdapter<Components> =
      moshi.adapter<Components>(Components::class.java, emptySet(), "components")
  private val displayAdapter: JsonAdapter<Display> =
      moshi.adapter<Display>(Display::class.java, emptySet(), "display")

  /**
   * Caches the reflective constructor after the first fromJson call so later reads skip the
   * getDeclaredConstructor lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MythicConfigSettings>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MythicConfigSettings").append(')')
  }

  override fun fromJson(reader: JsonReader): MythicConfigSettings {
    var version: String? = null
    var options_: GeneralOptions? = null
    var multiworld: Multiworld? = null
    var drops: DropsOptions? = null
    var components: Components? = null
    var display: Display? = null
    // Starts with every bit set, meaning every parameter uses its default; each key read clears
    // its own bit (version bit 0 through display bit 5).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are dropped along with their values instead of causing an error.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws rather than being treated as absent; if a key appears
          // twice, the later value wins.
          version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
              "version", reader)
          // Clearing bit 0 tells the constructor that version was supplied and must not be
          // replaced by its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          options_ = generalOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
              "options", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          multiworld = multiworldAdapter.fromJson(reader) ?: throw Util.unexpectedNull("multiworld",
              "multiworld", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          drops = dropsOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drops", "drops",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          components = componentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("components",
              "components", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          display = displayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display",
              "display", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: MythicConfigSettings::class.java.getDeclaredConstructor(String::class.java, GeneralOptions::class.java, Multiworld::class.java, DropsOptions::class.java, Components::class.java, Display::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Parameters that were never read are passed as null, and their mask bits stay set so the
    // defaults replace them. For example, reading only version and drops clears bits 0 and 3,
    // which leaves a mask of 0xfffffff6, so options, multiworld, components and display get
    // defaults. The trailing null fills the marker slot.
    return localConstructor.newInstance(
        version,
        options_,
        multiworld,
        drops,
        components,
        display,
        mask0,
        null
    )
  }

  /**
   * Always writes all six properties, each through the same adapter fromJson uses, so its output
   * reads back into an equal set of values.
   */
  override fun toJson(writer: JsonWriter, value: MythicConfigSettings?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("options")
    generalOptionsAdapter.toJson(writer, value.options)
    writer.name("multiworld")
    multiworldAdapter.toJson(writer, value.multiworld)
    writer.name("drops")
    dropsOptionsAdapter.toJson(writer, value.drops)
    writer.name("components")
    componentsAdapter.toJson(writer, value.components)
    writer.name("display")
    displayAdapter.toJson(writer, value.display)
    writer.endObject()
  }
}
