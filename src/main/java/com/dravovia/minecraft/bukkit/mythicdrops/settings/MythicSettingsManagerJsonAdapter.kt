/*
 * Converts MythicSettingsManager to and from a JSON object that has one key for each of its eight
 * nested settings sections. Each section is read and written by its own adapter, taken from the
 * Moshi instance given at construction. fromJson follows the same pattern as the repairing
 * settings adapter: it reads keys in any order, skips unknown ones, and clears one mask bit per
 * key found. It then builds the object through the synthetic defaults constructor, so any absent
 * section falls back to the class default. toJson writes all eight sections in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.ArmorSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.ConfigSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.CreatureSpawningSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.IdentifyingSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.LanguageSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.RepairingSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.SocketingSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.StartupSettings
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("ReplaceGetOrSet")
public class MythicSettingsManagerJsonAdapter(moshi: Moshi) : JsonAdapter<MythicSettingsManager>() {
    /**
     * The position of each name is both the when branch index in fromJson and the mask bit that
     * branch clears. armorSettings is bit 0 and startupSettings is bit 7, so reordering this list
     * means changing those masks too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("armorSettings",
            "configSettings", "creatureSpawningSettings", "identifyingSettings", "languageSettings",
            "repairingSettings", "socketingSettings", "startupSettings")

    /**
     * All eight nested adapters are requested from Moshi once, when this adapter is constructed.
     * That Moshi instance must already be able to produce an adapter for each of these settings
     * types.
     */
    private val armorSettingsAdapter: JsonAdapter<ArmorSettings> =
            moshi.adapter(ArmorSettings::class.java, emptySet(), "armorSettings")

    private val configSettingsAdapter: JsonAdapter<ConfigSettings> =
            moshi.adapter(ConfigSettings::class.java, emptySet(), "configSettings")

    private val creatureSpawningSettingsAdapter: JsonAdapter<CreatureSpawningSettings> =
            moshi.adapter(CreatureSpawningSettings::class.java, emptySet(), "creatureSpawningSettings")

    private val identifyingSettingsAdapter: JsonAdapter<IdentifyingSettings> =
            moshi.adapter(IdentifyingSettings::class.java, emptySet(), "identifyingSettings")

    private val languageSettingsAdapter: JsonAdapter<LanguageSettings> =
            moshi.adapter(LanguageSettings::class.java, emptySet(), "languageSettings")

    private val repairingSettingsAdapter: JsonAdapter<RepairingSettings> =
            moshi.adapter(RepairingSettings::class.java, emptySet(), "repairingSettings")

    private val socketingSettingsAdapter: JsonAdapter<SocketingSettings> =
            moshi.adapter(SocketingSettings::class.java, emptySet(), "socketingSettings")

    private val startupSettingsAdapter: JsonAdapter<StartupSettings> =
            moshi.adapter(StartupSettings::class.java, emptySet(), "startupSettings")

    /**
     * Filled on the first fromJson call and reused afterwards. Concurrent first reads may each do
     * the reflective lookup, but they all store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MythicSettingsManager>? = null

    /**
     * The capacity 43 is exactly the length of "GeneratedJsonAdapter(MythicSettingsManager)".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MythicSettingsManager").append(')') }

    override fun fromJson(reader: JsonReader): MythicSettingsManager {
        var armorSettings: ArmorSettings? = null
        var configSettings: ConfigSettings? = null
        var creatureSpawningSettings: CreatureSpawningSettings? = null
        var identifyingSettings: IdentifyingSettings? = null
        var languageSettings: LanguageSettings? = null
        var repairingSettings: RepairingSettings? = null
        var socketingSettings: SocketingSettings? = null
        var startupSettings: StartupSettings? = null
        // Bits 0 to 7 start set and are cleared as their sections are read. Example: input with
        // only languageSettings and startupSettings gives -1 and 0xffffffef and 0xffffff7f =
        // 0xffffff6f. Only bits 4 and 7 are clear, so the other six sections take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the eight known names are skipped together with their whole
                    // value, even if that value is a nested object.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for a section throws instead of falling back to the
                    // default. A repeated key replaces the earlier value.
                    armorSettings = armorSettingsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("armorSettings", "armorSettings", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    configSettings = configSettingsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("configSettings", "configSettings", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    creatureSpawningSettings = creatureSpawningSettingsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("creatureSpawningSettings", "creatureSpawningSettings", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    identifyingSettings = identifyingSettingsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("identifyingSettings", "identifyingSettings", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    languageSettings = languageSettingsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("languageSettings", "languageSettings", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    repairingSettings = repairingSettingsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("repairingSettings", "repairingSettings", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    socketingSettings = socketingSettingsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("socketingSettings", "socketingSettings", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    startupSettings = startupSettingsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("startupSettings", "startupSettings", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<MythicSettingsManager> = constructorRef ?:
        MythicSettingsManager::class.java.getDeclaredConstructor(ArmorSettings::class.java,
                ConfigSettings::class.java, CreatureSpawningSettings::class.java,
                IdentifyingSettings::class.java, LanguageSettings::class.java,
                RepairingSettings::class.java, SocketingSettings::class.java,
                StartupSettings::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The arguments follow the getDeclaredConstructor parameter list above: the eight sections
        // in declaration order, then the mask, then null for the marker parameter. Adding,
        // removing or reordering a constructor parameter of MythicSettingsManager requires
        // changing both lists and the mask bits.
        return localConstructor.newInstance(
                armorSettings,
                configSettings,
                creatureSpawningSettings,
                identifyingSettings,
                languageSettings,
                repairingSettings,
                socketingSettings,
                startupSettings,
                mask0,
                null
        )
    }

    /**
     * A null value throws at once. Otherwise all eight keys are always written, even when a
     * section holds its default, and each value is passed to its own nested adapter.
     */
    override fun toJson(writer: JsonWriter, value: MythicSettingsManager?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("armorSettings")
        armorSettingsAdapter.toJson(writer, value.armorSettings)
        writer.name("configSettings")
        configSettingsAdapter.toJson(writer, value.configSettings)
        writer.name("creatureSpawningSettings")
        creatureSpawningSettingsAdapter.toJson(writer, value.creatureSpawningSettings)
        writer.name("identifyingSettings")
        identifyingSettingsAdapter.toJson(writer, value.identifyingSettings)
        writer.name("languageSettings")
        languageSettingsAdapter.toJson(writer, value.languageSettings)
        writer.name("repairingSettings")
        repairingSettingsAdapter.toJson(writer, value.repairingSettings)
        writer.name("socketingSettings")
        socketingSettingsAdapter.toJson(writer, value.socketingSettings)
        writer.name("startupSettings")
        startupSettingsAdapter.toJson(writer, value.startupSettings)
        writer.endObject()
    }
}
