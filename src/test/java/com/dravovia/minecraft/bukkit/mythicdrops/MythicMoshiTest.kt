/*
 * Checks mythicMoshi against the plugin's data models. Each model case is encoded and decoded back
 * to an equal value. The same value is then decoded from a hand-written JSON string that leaves
 * out keys whose values equal their defaults, which shows that the defaults fill in. Each error
 * case decodes bad JSON for a given type, and the JsonDataException message must contain every
 * listed fragment. A server is started once before all cases, because the combiner case looks its
 * world up through Bukkit.getWorld.
 */
package com.dravovia.minecraft.bukkit.mythicdrops

import com.dravovia.minecraft.bukkit.mythicdrops.api.attributes.MythicAttribute
import com.dravovia.minecraft.bukkit.mythicdrops.api.enchantments.MythicEnchantment
import com.dravovia.minecraft.bukkit.mythicdrops.api.items.ItemGroup
import com.dravovia.minecraft.bukkit.mythicdrops.api.locations.Vec3
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.*
import com.dravovia.minecraft.bukkit.mythicdrops.debug.EntityEquipmentChances
import com.dravovia.minecraft.bukkit.mythicdrops.items.MythicCustomItem
import com.dravovia.minecraft.bukkit.mythicdrops.relations.MythicRelation
import com.dravovia.minecraft.bukkit.mythicdrops.repair.*
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonDataException
import com.dravovia.minecraft.bukkit.mythicdrops.socketing.MythicSocketGem
import com.dravovia.minecraft.bukkit.mythicdrops.socketing.cache.*
import com.dravovia.minecraft.bukkit.mythicdrops.socketing.combiners.MythicSocketGemCombiner
import com.dravovia.minecraft.bukkit.mythicdrops.templating.OpString
import com.dravovia.minecraft.bukkit.mythicdrops.tiers.*
import org.bukkit.*
import org.bukkit.attribute.Attribute
import org.bukkit.attribute.AttributeModifier.Operation
import org.bukkit.enchantments.Enchantment
import org.bukkit.entity.EntityType
import org.bukkit.inventory.EquipmentSlot
import org.bukkit.inventory.ItemFlag
import org.bukkit.potion.PotionEffectType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.Arguments.arguments
import org.junit.jupiter.params.provider.MethodSource
import java.io.File
import java.util.UUID

class MythicMoshiTest {
    /**
     * Setting name to {0} makes each case's label its display name in test reports.
     */
    @ParameterizedTest(name = "{0}")
    @MethodSource("models")
    fun `writes each model and reads it back, also from JSON with keys left out`(job: String, value: Any, json: String) {
        // value.javaClass picks the adapter for the runtime class, so this one method serves every
        // model type.
        val adapter = mythicMoshi.adapter(value.javaClass)
        // Round trip: whatever toJson writes, defaults included, must decode to an equal value.
        assertEquals(value, adapter.fromJson(adapter.toJson(value)))
        // The hand-written JSON omits default-valued and null keys, so each omitted key must
        // decode to the same default the constructor gives. For example, SPEED has no
        // equipmentSlot and must yield null.
        assertEquals(value, adapter.fromJson(json))
    }

    /**
     * Here the type is passed explicitly, because bad JSON cannot first be built into a value
     * whose class could be asked.
     */
    @ParameterizedTest(name = "{0}")
    @MethodSource("errors")
    fun `fails naming what is wrong`(case: String, type: Class<*>, json: String, named: List<String>) {
        // Each case expects a message, and !! turns a missing one into a test failure.
        val message = assertThrows<JsonDataException> { mythicMoshi.adapter(type).fromJson(json) }.message!!
        // Fragments are matched as substrings, so their order in the message does not matter. The
        // full message is shown on failure.
        named.forEach { assertTrue(it in message, message) }
    }

    /**
     * Each fixture object is paired with a JSON constant, and the two must agree field for field.
     * Changing one without the other breaks every case that interpolates it.
     */
    companion object {
        /**
         * Positional order, as ATTACK spells it out: attribute, minimum amount 1.0, maximum amount
         * 2.5, name, operation, equipment slot HAND.
         */
        private val attack = MythicAttribute(Attribute.GENERIC_ATTACK_DAMAGE, 1.0, 2.5, "attack", Operation.ADD_NUMBER, EquipmentSlot.HAND)
        private const val ATTACK = """{"attribute":"GENERIC_ATTACK_DAMAGE","minimumAmount":1.0,"maximumAmount":2.5,"name":"attack","operation":"ADD_NUMBER","equipmentSlot":"HAND"}"""
        /**
         * The equipment slot is null here, and SPEED has no equipmentSlot key, so a missing key
         * must decode to null.
         */
        private val speed = MythicAttribute(Attribute.GENERIC_MOVEMENT_SPEED, 0.1, 0.2, "speed", Operation.MULTIPLY_SCALAR_1, null)
        private const val SPEED = """{"attribute":"GENERIC_MOVEMENT_SPEED","minimumAmount":0.1,"maximumAmount":0.2,"name":"speed","operation":"MULTIPLY_SCALAR_1"}"""
        /**
         * Positional order, per SHARP: enchantment, minimum level 1, maximum level 3.
         */
        private val sharp = MythicEnchantment(Enchantment.DAMAGE_ALL, 1, 3)
        private const val SHARP = """{"enchantment":"DAMAGE_ALL","minimumLevel":1,"maximumLevel":3}"""
        /**
         * Positional order, per FLAME: particle, intensity 1, duration 20, radius 3, chance 0.5,
         * target OTHER, affectsWielder true, affectsTarget false.
         */
        private val flame = SocketParticleEffect(Particle.FLAME, 1, 20, 3, 0.5, EffectTarget.OTHER, true, false)
        /**
         * The effectType label, particle here, tells the decoder which effect class to build. An
         * unknown label fails, as an error case checks with sound.
         */
        private const val FLAME = """{"effectType":"particle","particleEffect":"FLAME","intensity":1,"duration":20,"radius":3,"chanceToTrigger":0.5,"effectTarget":"OTHER","affectsWielder":true,"affectsTarget":false}"""
        /**
         * Uses the same layout as flame but builds a potion effect: SPEED, intensity 2, duration
         * 40, radius 5, chance 0.75, target AREA, wielder false, target true.
         */
        private val haste = SocketPotionEffect(PotionEffectType.SPEED, 2, 40, 5, 0.75, EffectTarget.AREA, false, true)
        /**
         * The potion label selects the potion effect class, and its type is written by constant
         * name, SPEED.
         */
        private const val HASTE = """{"effectType":"potion","potionEffectType":"SPEED","intensity":2,"duration":40,"radius":5,"chanceToTrigger":0.75,"effectTarget":"AREA","affectsWielder":false,"affectsTarget":true}"""
        /**
         * A fixed UUID keeps the interpolated JSON text stable, so the decoded owner compares
         * equal to this value.
         */
        private val owner = UUID.fromString("0f8fad5b-d9cb-469f-a165-70867728950e")

        @JvmStatic
        @BeforeAll
        fun startServer(@TempDir folder: File) {
            // Only the construction matters; nothing keeps a reference. The combiner case calls
            // Bukkit.getWorld while the case list is built, so the server must exist before models
            // runs.
            Server(folder)
        }

        /**
         * Each case gives a label, a value and hand-written JSON. Arguments left null, namely the
         * third MythicRepairItem argument and the first MythicRepairCost argument, have no key in
         * the JSON. Enchantment-keyed maps use constant names such as DURABILITY as keys.
         * ItemGroup("armor") with no materials is written with its name alone. The combiner's
         * location stores its world by name, so "world" must exist on the test server. The float
         * chances are written as 0.1 and so on and must decode to the same floats.
         */
        @JvmStatic
        fun models() = listOf(
            arguments(
                "tier",
                MythicTier(
                    name = "legendary", displayName = "Legendary", displayColor = ChatColor.GOLD, identifierColor = ChatColor.RED, baseLore = listOf("old"),
                    minimumBonusLore = 1, maximumBonusLore = 2,
                    enchantments = MythicTierEnchantments(baseEnchantments = setOf(sharp), maximumBonusEnchantments = 4, isSafeBaseEnchantments = true),
                    itemTypes = MythicTierItemTypes(
                        allowedItemGroups = setOf(ItemGroup("swords", setOf(Material.DIAMOND_SWORD))),
                        disallowedMaterialIds = setOf(Material.STONE)
                    ),
                    weight = 0.5, maximumSockets = 3, isBroadcastOnFind = true,
                    attributes = MythicTierAttributes(bonusAttributes = setOf(attack), maximumBonusAttributes = 5),
                    tooltipFormat = listOf("%name%"), itemFlags = setOf(ItemFlag.HIDE_ENCHANTS), maximumSocketExtenderSlots = 6
                ),
                """{"name":"legendary","displayName":"Legendary","displayColor":"GOLD","identifierColor":"RED","baseLore":["old"],
                "minimumBonusLore":1,"maximumBonusLore":2,"enchantments":{"baseEnchantments":[$SHARP],"maximumBonusEnchantments":4,"isSafeBaseEnchantments":true},
                "itemTypes":{"allowedItemGroups":[{"name":"swords","materials":["DIAMOND_SWORD"]}],"disallowedMaterialIds":["STONE"]},
                "weight":0.5,"maximumSockets":3,"isBroadcastOnFind":true,
                "attributes":{"bonusAttributes":[$ATTACK],"maximumBonusAttributes":5},"tooltipFormat":["%name%"],
                "itemFlags":["HIDE_ENCHANTS"],"maximumSocketExtenderSlots":6}"""
            ),
            arguments(
                "custom item",
                MythicCustomItem(
                    name = "sword", displayName = "Excalibur", chanceToDropOnDeath = 0.5, enchantments = setOf(sharp),
                    lore = listOf("sharp"), material = Material.DIAMOND_SWORD, hasDurability = true, durability = 7,
                    customModelData = 9, weight = 2.0, attributes = setOf(speed), isGlow = true, itemFlags = setOf(ItemFlag.HIDE_ATTRIBUTES)
                ),
                """{"name":"sword","displayName":"Excalibur","chanceToDropOnDeath":0.5,"enchantments":[$SHARP],"lore":["sharp"],
                "material":"DIAMOND_SWORD","hasDurability":true,"durability":7,"customModelData":9,"weight":2.0,
                "attributes":[$SPEED],"isGlow":true,"itemFlags":["HIDE_ATTRIBUTES"]}"""
            ),
            arguments(
                "socket gem",
                MythicSocketGem(
                    name = "ruby", weight = 1.5, prefix = "Fiery", lore = listOf("hot"), socketEffects = setOf(flame, haste),
                    anyOfItemGroups = listOf(ItemGroup("swords", setOf(Material.DIAMOND_SWORD, Material.IRON_SWORD))),
                    noneOfItemGroups = listOf(ItemGroup("armor")), gemTriggerType = GemTriggerType.ON_HIT,
                    commands = listOf(SocketCommand("say hi")), entityTypesCanDropFrom = setOf(EntityType.ZOMBIE), level = 4
                ),
                """{"name":"ruby","weight":1.5,"prefix":"Fiery","lore":["hot"],"socketEffects":[$FLAME,$HASTE],
                "anyOfItemGroups":[{"name":"swords","materials":["DIAMOND_SWORD","IRON_SWORD"]}],"noneOfItemGroups":[{"name":"armor"}],
                "gemTriggerType":"ON_HIT","commands":[{"command":"say hi"}],"entityTypesCanDropFrom":["ZOMBIE"],"level":4}"""
            ),
            arguments(
                "relation",
                MythicRelation(name = "fire", enchantments = listOf(sharp), attributes = listOf(attack, speed)),
                """{"name":"fire","enchantments":[$SHARP],"attributes":[$ATTACK,$SPEED]}"""
            ),
            arguments(
                "repair item",
                MythicRepairItem(
                    "sword", Material.DIAMOND_SWORD, null, listOf("mend"),
                    listOf(MythicRepairCost(null, "Gem", Material.DIAMOND, 2, 0.25, 5, 1, "default", mapOf(Enchantment.DURABILITY to 3, Enchantment.DAMAGE_ALL to 1)))
                ),
                """{"name":"sword","material":"DIAMOND_SWORD","itemLore":["mend"],"repairCosts":[{"itemName":"Gem","material":"DIAMOND",
                "amount":2,"repairPercentagePerCost":0.25,"experienceCost":5,"priority":1,"name":"default",
                "enchantments":{"DURABILITY":3,"DAMAGE_ALL":1}}]}"""
            ),
            arguments(
                "socket gem cache",
                MythicSocketGemCache(
                    owner,
                    MythicSocketEffectCache(mainHandCache = mapOf(GemTriggerType.ON_HIT to setOf<SocketEffect>(haste))),
                    MythicSocketCommandCache(armorCache = mapOf(GemTriggerType.WHEN_HIT to setOf(SocketCommand("heal"))))
                ),
                """{"owner":"$owner","socketEffectCache":{"mainHandCache":{"ON_HIT":[$HASTE]}},
                "socketCommandCache":{"armorCache":{"WHEN_HIT":[{"command":"heal"}]}}}"""
            ),
            arguments(
                "socket gem combiner",
                MythicSocketGemCombiner(owner, Vec3(Bukkit.getWorld("world"), 10, 64, -5)),
                """{"uuid":"$owner","location":{"world":"world","x":10,"y":64,"z":-5}}"""
            ),
            arguments(
                "equipment chances",
                EntityEquipmentChances(0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f),
                """{"helmet":0.1,"chestplate":0.2,"leggings":0.3,"boots":0.4,"mainHand":0.5,"offHand":0.6}"""
            ),
            arguments("op string", OpString("rand", "1 5"), """{"operation":"rand","arguments":"1 5"}""")
        )

        /**
         * Each error case gives a label, the target type, the bad JSON and the fragments the
         * message must contain. The four cases are a missing required name, an explicit null for
         * the non-null enchantments block with its path, a world named nether that the server
         * lacks, and an effectType label that matches no effect class.
         */
        @JvmStatic
        fun errors() = listOf(
            arguments("required key missing", MythicSocketGem::class.java, """{"weight":1.0}""", listOf("'name'", "missing")),
            arguments(
                "explicit null", MythicTier::class.java, """{"name":"x","enchantments":null}""",
                listOf("'enchantments'", "null", "$.enchantments")
            ),
            arguments(
                "unknown world", MythicSocketGemCombiner::class.java,
                """{"uuid":"$owner","location":{"world":"nether","x":0,"y":0,"z":0}}""", listOf("Unknown world nether")
            ),
            arguments(
                "unknown effect label", MythicSocketGem::class.java,
                """{"name":"x","socketEffects":[{"effectType":"sound"}]}""", listOf("effectType", "'sound'")
            )
        )
    }
}
