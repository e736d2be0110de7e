/*
 * Turns a JSON object into a ConfigMigration and back, field by field, using Moshi adapters for
 * the lists, versions and booleans that are fetched once in the constructor. Reading walks the
 * object's keys against a fixed option table and keeps the last value seen for each key. It
 * records in a bit mask which optional fields appeared, then builds the result through a
 * reflective constructor that is looked up on first use and cached. fileGlobs, fromVersion and
 * toVersion must be present, while configMigrationSteps, createBackup and overwrite fall back to
 * the class defaults when absent. Writing emits all six keys in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.jsemver.semver.Version
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

class ConfigMigrationJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigMigration>() {
    /**
     * Option indexes 0 to 5 are the branch numbers in fromJson, so the order of these names must
     * match those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fileGlobs", "fromVersion", "toVersion", "configMigrationSteps", "createBackup",
        "overwrite"
    )
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "fileGlobs"
    )
    /**
     * One adapter serves both fromVersion and toVersion; the trailing name only labels the
     * property if Moshi cannot find an adapter for Version.
     */
    private val versionAdapter: JsonAdapter<Version> = moshi.adapter(Version::class.java,
        emptySet(), "fromVersion")
    private val listOfConfigMigrationStepAdapter:
            JsonAdapter<List<ConfigMigrationStep>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ConfigMigrationStep::class.java),
        emptySet(), "configMigrationSteps"
    )
    /**
     * Adapter for the primitive boolean, shared by createBackup and overwrite.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "createBackup")

    /**
     * Holds the reflective constructor after its first lookup; it is volatile so other threads see
     * the cached value, and a race between threads only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigMigration>? = null

    override fun toString(): String {
        // The capacity 37 is the exact length of the result: 21 characters for the prefix, 15 for
        // the class name and 1 for the closing parenthesis.
        return StringBuilder(37).append("GeneratedJsonAdapter(").append("ConfigMigration").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ConfigMigration {
        var fileGlobs: List<String>? = null
        var fromVersion: Version? = null
        var toVersion: Version? = null
        var configMigrationSteps: List<ConfigMigrationStep>? = null
        var createBackup = false
        var overwrite = false
        // Starts with every bit set; reading configMigrationSteps, createBackup or overwrite
        // clears bit 3, 4 or 5, and a bit still set tells the constructor to use that parameter's
        // default. Example: JSON with only createBackup gives -1 and ~16 = 0xffffffef, so
        // configMigrationSteps and overwrite take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an explicit JSON null for any field
            // throws rather than falling back to a default.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fileGlobs = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileGlobs",
                        "fileGlobs", reader)
                }
                1 -> {
                    fromVersion = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromVersion",
                        "fromVersion", reader)
                }
                2 -> {
                    toVersion = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toVersion",
                        "toVersion", reader)
                }
                3 -> {
                    configMigrationSteps = listOfConfigMigrationStepAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("configMigrationSteps", "configMigrationSteps", reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
                4 -> {
                    createBackup = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createBackup",
                        "createBackup", reader)
                    mask0 = mask0 and 0xffffffefL.toInt()
                }
                5 -> {
                    overwrite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overwrite",
                        "overwrite", reader)
                    mask0 = mask0 and 0xffffffdfL.toInt()
                }
            }
        }
        reader.endObject()
        // Read once into a local so the volatile field is not read again between the null check
        // and the call.
        val localConstructorRef: Constructor<ConfigMigration>? = this.constructorRef
        return if (localConstructorRef == null) {
            // Looks up the Kotlin default-argument constructor, which takes the six properties,
            // then the mask and a marker parameter that is passed as null.
            val constructor = ConfigMigration::class.java.getDeclaredConstructor(
                List::class.java, Version::class.java, Version::class.java, List::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            // The required fields are checked only here, after endObject, so a missing one is
            // reported once the whole object has been consumed.
            constructor.newInstance(
                fileGlobs ?: throw Util.missingProperty("fileGlobs", "fileGlobs", reader),
                fromVersion ?: throw Util.missingProperty("fromVersion", "fromVersion", reader),
                toVersion ?: throw Util.missingProperty("toVersion", "toVersion", reader),
                configMigrationSteps, createBackup, overwrite, mask0, null
            )
        } else {
            localConstructorRef.newInstance(
                fileGlobs ?: throw Util.missingProperty("fileGlobs", "fileGlobs", reader),
                fromVersion ?: throw Util.missingProperty("fromVersion", "fromVersion", reader),
                toVersion ?: throw Util.missingProperty("toVersion", "toVersion", reader),
                configMigrationSteps, createBackup, overwrite, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ConfigMigration?) {
        // A null value is rejected; it can only be written by wrapping this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when it holds its default value, so the output always carries
        // all six fields.
        writer.beginObject()
        writer.name("fileGlobs")
        listOfStringAdapter.toJson(writer, value.fileGlobs)
        writer.name("fromVersion")
        versionAdapter.toJson(writer, value.fromVersion)
        writer.name("toVersion")
        versionAdapter.toJson(writer, value.toVersion)
        writer.name("configMigrationSteps")
        listOfConfigMigrationStepAdapter.toJson(writer, value.configMigrationSteps)
        writer.name("createBackup")
        booleanAdapter.toJson(writer, value.createBackup)
        writer.name("overwrite")
        booleanAdapter.toJson(writer, value.overwrite)
        writer.endObject()
    }
}
