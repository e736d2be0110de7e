/*
 * Converts ForEachConfigMigrationStep objects to and from JSON objects with the keys matchRegex
 * and configMigrationSteps, handing the string and the nested step list to adapters taken from the
 * given Moshi instance. fromJson reads the keys in any order and skips unknown ones. It builds the
 * result through Kotlin's synthetic default-argument constructor, so an absent
 * configMigrationSteps falls back to the class's own default. toJson always writes both keys in
 * that fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * JSON adapter for [ForEachConfigMigrationStep].
 */
class ForEachConfigMigrationStepJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForEachConfigMigrationStep>() {
    /**
     * selectName in fromJson returns 0 for matchRegex, 1 for configMigrationSteps and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("matchRegex",
            "configMigrationSteps")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "matchRegex")

    /**
     * Each list element is decoded by whatever adapter Moshi resolves for ConfigMigrationStep.
     */
    private val listOfConfigMigrationStepAdapter: JsonAdapter<List<ConfigMigrationStep>> =
            moshi.adapter<List<ConfigMigrationStep>>(Types.newParameterizedType(List::class.java,
            ConfigMigrationStep::class.java), emptySet(), "configMigrationSteps")

    /**
     * Looked up on the first fromJson call and then reused; concurrent first calls may each do the
     * lookup before one write sticks.
     */
    @Volatile
    private var constructorRef: Constructor<ForEachConfigMigrationStep>? = null

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("ForEachConfigMigrationStep").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ForEachConfigMigrationStep {
        var matchRegex: String? = null
        var configMigrationSteps: List<ConfigMigrationStep>? = null
        // In this mask a set bit asks the synthetic constructor for that parameter's default. It
        // starts at -1, with all bits set. Reading configMigrationSteps clears bit 1: -1 and
        // 0xfffffffd gives -3, so the parsed list is used instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here at once, while an absent key is caught only after the
                    // loop.
                    matchRegex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchRegex",
                            "matchRegex", reader)
                }
                1 -> {
                    configMigrationSteps = listOfConfigMigrationStepAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("configMigrationSteps",
                            "configMigrationSteps", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // The signature (String, List, int, DefaultConstructorMarker) matches the constructor
        // Kotlin generates for default arguments, and null is passed for the marker.
        val localConstructor: Constructor<ForEachConfigMigrationStep> = this.constructorRef ?:
                ForEachConfigMigrationStep::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
        return localConstructor.newInstance(
        	matchRegex ?: throw Util.missingProperty("matchRegex", "matchRegex", reader),
        	configMigrationSteps,
        	mask0,
        	null
        )
    }

    override fun toJson(writer: JsonWriter, value: ForEachConfigMigrationStep?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("matchRegex")
        stringAdapter.toJson(writer, value.matchRegex)
        writer.name("configMigrationSteps")
        listOfConfigMigrationStepAdapter.toJson(writer, value.configMigrationSteps)
        writer.endObject()
    }
}
