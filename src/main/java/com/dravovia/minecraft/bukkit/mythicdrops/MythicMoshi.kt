/*
 * Builds the shared Moshi, together with the adapters it adds for platform types and api
 * interfaces. ValueAdapters stores UUIDs, worlds, log levels, enchantments and potion effect types
 * as single strings and reads them back. Unknown world, enchantment or potion names fail with
 * JsonDataException. ApiTypesJsonAdapterFactory sends each api interface to its Mythic class.
 * Factories are tried in the order mythicMoshi adds them, so ConfigMigrationStep.adapterFactory
 * and the SocketEffect polymorphic factory get the first chance at a type.
 * KotlinJsonAdapterFactory is added last and takes whatever the others decline.
 */
package com.dravovia.minecraft.bukkit.mythicdrops

import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.SocketCommand
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.SocketEffect
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.SocketParticleEffect
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.SocketPotionEffect
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.cache.SocketCache
import com.dravovia.minecraft.bukkit.mythicdrops.config.migration.adapters.VersionAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models.ConfigMigrationStep
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.FromJson
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonDataException
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.ToJson
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.adapters.PolymorphicJsonAdapterFactory
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dravovia.minecraft.bukkit.mythicdrops.socketing.cache.MythicSocketCommandCache
import com.dravovia.minecraft.bukkit.mythicdrops.socketing.cache.MythicSocketEffectCache
import org.bukkit.Bukkit
import org.bukkit.World
import org.bukkit.enchantments.Enchantment
import org.bukkit.potion.PotionEffectType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.UUID
import java.util.logging.Level

/**
 * The plug-in's one Moshi: it reads and writes every model class, settings and migration.
 */
val mythicMoshi: Moshi = Moshi.Builder()
    .add(ConfigMigrationStep.adapterFactory)
    .add(
        PolymorphicJsonAdapterFactory.of(SocketEffect::class.java, "effectType")
            .withSubtype(SocketParticleEffect::class.java, "particle")
            .withSubtype(SocketPotionEffect::class.java, "potion")
    )
    .add(VersionAdapter)
    .add(ValueAdapters)
    .add(ApiTypesJsonAdapterFactory)
    .add(KotlinJsonAdapterFactory())
    .build()

/**
 * Types held as one string: a UUID as its text, the others by their names.
 */
internal object ValueAdapters {
    @ToJson
    fun uuidToJson(uuid: UUID): String = uuid.toString()

    // UUID.toString gives the hyphenated text, and UUID.fromString reads it back; malformed text
    // makes fromString throw.
    @FromJson
    fun uuidFromJson(uuid: String): UUID = UUID.fromString(uuid)

    @ToJson
    fun worldToJson(world: World): String = world.name

    // The world must be loaded on the server when the value is read, or reading any World field,
    // as in Vec2 or Vec3, fails.
    @FromJson
    fun worldFromJson(name: String): World = Bukkit.getWorld(name) ?: throw JsonDataException("Unknown world $name")

    @ToJson
    fun levelToJson(level: Level): String = level.name

    // Level.parse accepts a level name such as INFO or an integer string, and throws
    // IllegalArgumentException for anything else.
    @FromJson
    fun levelFromJson(name: String): Level = Level.parse(name)

    @ToJson
    fun enchantmentToJson(enchantment: Enchantment): String = enchantment.name

    @FromJson
    fun enchantmentFromJson(name: String): Enchantment =
        Enchantment.getByName(name) ?: throw JsonDataException("Unknown enchantment $name")

    /**
     * Moshi reads a map into a tree that needs comparable keys, which enchantments are not.
     */
    @ToJson
    fun enchantmentMapToJson(enchantments: Map<Enchantment, Int>): Map<String, Int> =
        enchantments.mapKeys { enchantmentToJson(it.key) }

    // Every key goes through enchantmentFromJson, so a single unknown name fails the whole map.
    @FromJson
    fun enchantmentMapFromJson(enchantments: Map<String, Int>): Map<Enchantment, Int> =
        enchantments.mapKeys { enchantmentFromJson(it.key) }

    @ToJson
    fun potionEffectTypeToJson(potionEffectType: PotionEffectType): String = potionEffectType.name

    @FromJson
    fun potionEffectTypeFromJson(name: String): PotionEffectType =
        PotionEffectType.getByName(name) ?: throw JsonDataException("Unknown potion effect type $name")
}

/**
 * Reads and writes each interface of the api package as the class that implements it: the Mythic class of
 * the same name one package down from api (api.tiers.TierAttributes as tiers.MythicTierAttributes), and a
 * SocketCache as the cache of its element type.
 */
internal object ApiTypesJsonAdapterFactory : JsonAdapter.Factory {
    /**
     * This evaluates to "com.dravovia.minecraft.bukkit.mythicdrops.api.". The trailing dot stops a
     * sibling package whose name only starts with api from matching.
     */
    private val apiPackage = "${ApiTypesJsonAdapterFactory::class.java.`package`.name}.api."

    /**
     * Factories are tried in the order mythicMoshi adds them, so the polymorphic factory handles
     * SocketEffect before this one sees it.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        // Returning null lets Moshi try the factories added after this one. That covers qualified
        // types, classes such as SocketCommand, and interfaces outside api.
        if (annotations.isNotEmpty() || !rawType.isInterface || !rawType.name.startsWith(apiPackage)) {
            return null
        }
        // A SocketCache is chosen by its element type argument. Any element type other than
        // SocketEffect or SocketCommand returns null at once, without trying the name lookup
        // below.
        if (rawType == SocketCache::class.java) {
            return when ((type as ParameterizedType).actualTypeArguments[0]) {
                SocketEffect::class.java -> moshi.adapter(MythicSocketEffectCache::class.java)
                SocketCommand::class.java -> moshi.adapter(MythicSocketCommandCache::class.java)
                else -> null
            }
        }
        // Example: api.settings.identification.items.IdentityTomeOptions drops the prefix and
        // keeps settings.identification.items. It then becomes
        // mythicdrops.settings.identification.items.MythicIdentityTomeOptions.
        val implementation = rawType.name.removePrefix(apiPackage).substringBeforeLast('.').let {
            "${apiPackage.removeSuffix("api.")}$it.Mythic${rawType.simpleName}"
        }
        // The class is loaded, and initialised, with the interface's own loader. If it is absent
        // or fails to load, runCatching gives null and Moshi moves on. The class found is not an
        // interface, so asking for its adapter does not come back here.
        return runCatching { Class.forName(implementation, true, rawType.classLoader) }.getOrNull()
            ?.let { moshi.adapter(it) }
    }
}
