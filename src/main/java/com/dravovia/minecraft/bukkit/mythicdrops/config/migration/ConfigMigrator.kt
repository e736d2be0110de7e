/*
 * Walks every regular file under the data folder. For each file, the private migrate keeps only
 * the migrations whose globs match the file's relative path. While one of them starts at the
 * file's version key, it applies that migration, writes the new version and saves.
 * MythicDropsPlugin runs this before it copies default files or reads any settings.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.StartupSettings
import com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models.ConfigMigration
import com.dravovia.minecraft.bukkit.mythicdrops.mythicMoshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.jsemver.semver.Version
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.plugin.java.JavaPlugin
import java.nio.file.FileSystems
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import kotlin.io.path.isRegularFile

/**
 * Brings the files in the plug-in's data folder to the versions of the migrations that the plug-in's jar
 * ships in migrations.json.
 */
class ConfigMigrator(private val plugin: JavaPlugin, private val startupSettings: StartupSettings) {
    private val dataFolder: Path = plugin.dataFolder.toPath()

    /**
     * By default migrations.json is read from the jar on each call; it throws if the resource is
     * absent or parses to null.
     */
    fun migrate(
        migrations: List<ConfigMigration> =
            plugin.getResource(MIGRATIONS_RESOURCE)!!.reader().use { migrationsAdapter.fromJson(it.readText())!! }
    ) {
        if (!Files.isDirectory(dataFolder)) {
            return
        }
        // The file list is collected before any file is touched, so files that saveResource
        // creates later are not visited.
        Files.walk(dataFolder).use { paths -> paths.filter { it.isRegularFile() }.toList() }
            .forEach { migrate(it, migrations) }
    }

    /**
     * Runs the migration that starts from the file's version, then the one that starts from the version that
     * it brought the file to, and so on.
     */
    private fun migrate(path: Path, migrations: List<ConfigMigration>) {
        val relativePath = dataFolder.relativize(path)
        val fileMigrations = migrations.filter { migration ->
            migration.fileGlobs.any { FileSystems.getDefault().getPathMatcher("glob:$it").matches(relativePath) }
        }
        if (fileMigrations.isEmpty()) {
            return
        }
        var config = YamlConfiguration.loadConfiguration(path.toFile())
        while (true) {
            // The chain stops at a file with no version key. Text that is not a semantic version
            // makes Version.valueOf throw.
            val version = config.getString("version")?.let { Version.valueOf(it) } ?: return
            // Example: a file at version 1.0.0 with migrations 1.0.0 to 1.1.0 and 1.1.0 to 2.0.0
            // runs both and then stops at 2.0.0. Migrations that lead back to an earlier version
            // never stop.
            val migration = fileMigrations.firstOrNull { it.fromVersion == version } ?: return
            if (migration.createBackup && startupSettings.isBackupOnConfigMigrate) {
                // The backup, such as config.yml.1.0.0.backup next to the file, replaces any older
                // backup of the same name. It is taken before any overwrite, so it keeps the file
                // as the user left it.
                Files.copy(path, path.resolveSibling("${path.fileName}.$version.backup"), StandardCopyOption.REPLACE_EXISTING)
            }
            if (migration.overwrite) {
                // The file is replaced with the jar's copy at the same relative path and then
                // reloaded, so the steps and the new version apply to the jar's content.
                plugin.saveResource(relativePath.toString(), true)
                config = YamlConfiguration.loadConfiguration(path.toFile())
            }
            migration.configMigrationSteps.forEach { it.migrate(config) }
            // Because the file is saved after each migration, it keeps the last completed version
            // if a later migration throws.
            config.set("version", migration.toVersion.toString())
            config.save(path.toFile())
            plugin.logger.info("Migrated $relativePath from ${migration.fromVersion} to ${migration.toVersion}")
        }
    }

    companion object {
        private const val MIGRATIONS_RESOURCE = "migrations.json"

        private val migrationsAdapter: JsonAdapter<List<ConfigMigration>> =
            mythicMoshi.adapter(Types.newParameterizedType(List::class.java, ConfigMigration::class.java))
    }
}
