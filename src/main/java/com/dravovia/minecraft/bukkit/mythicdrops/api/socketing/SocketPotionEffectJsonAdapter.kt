/*
 * Converts SocketPotionEffect to and from a JSON object with eight named fields, using the shaded
 * Moshi library. The constructor asks the given Moshi instance for one delegate adapter per field
 * type. Because the int and boolean adapters are each shared by more than one field, there are
 * five delegates for eight fields. fromJson accepts the fields in any order and fails on an
 * explicit null or a missing field. toJson always writes all eight fields in one fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.socketing

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import org.bukkit.potion.PotionEffectType

@Suppress(
    "ReplaceArrayOfWithLiteral",
    "DEPRECATION",
    "DEPRECATION",
    "DEPRECATION_ERROR",
    "DEPRECATION"
)
public class SocketPotionEffectJsonAdapter(moshi: Moshi) : JsonAdapter<SocketPotionEffect>() {
    /**
     * The index of each name here is the branch number in fromJson's when, so reordering or
     * inserting names requires renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("potionEffectType", "intensity",
            "duration", "radius", "chanceToTrigger", "effectTarget", "affectsWielder",
            "affectsTarget")

    /**
     * The name given as the third argument is passed to Moshi with the lookup; the returned
     * adapter is used for both reading and writing.
     */
    private val potionEffectTypeAdapter: JsonAdapter<PotionEffectType> =
            moshi.adapter(PotionEffectType::class.java, emptySet(), "potionEffectType")

    /**
     * The primitive int type is requested, and this one adapter serves intensity, duration and
     * radius alike.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "intensity")

    /**
     * Used only for chanceToTrigger.
     */
    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "chanceToTrigger")

    private val effectTargetAdapter: JsonAdapter<EffectTarget> =
            moshi.adapter(EffectTarget::class.java, emptySet(), "effectTarget")

    /**
     * Shared by affectsWielder and affectsTarget.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "affectsWielder")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SocketPotionEffect").append(')') }

    override fun fromJson(reader: JsonReader): SocketPotionEffect {
        // Each field starts as null so that the end of fromJson can tell an absent field from one
        // that was read.
        var potionEffectType: PotionEffectType? = null
        var intensity: Int? = null
        var duration: Int? = null
        var radius: Int? = null
        var chanceToTrigger: Double? = null
        var effectTarget: EffectTarget? = null
        var affectsWielder: Boolean? = null
        var affectsTarget: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 when the name is not one of
            // the eight.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, so the reader is positioned
                    // at the next name.
                    reader.skipValue()
                }
                // An explicit JSON null throws here at once; if a key appears twice, the later
                // value overwrites the earlier one.
                0 -> potionEffectType = this.potionEffectTypeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("potionEffectType", "potionEffectType", reader)
                1 -> intensity = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intensity",
                        "intensity", reader)
                2 -> duration = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                        "duration", reader)
                3 -> radius = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("radius", "radius",
                        reader)
                4 -> chanceToTrigger = this.doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("chanceToTrigger", "chanceToTrigger", reader)
                5 -> effectTarget = this.effectTargetAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("effectTarget", "effectTarget", reader)
                6 -> affectsWielder = this.booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("affectsWielder", "affectsWielder", reader)
                7 -> affectsTarget = this.booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("affectsTarget", "affectsTarget", reader)
            }
        }
        // Any JSON key that is not one of the eight has already been skipped above, so extra keys
        // are tolerated.
        reader.endObject()
        // Each field still null at this point was never present. For example, an object lacking
        // "radius" reads cleanly, then throws a missing-property error naming radius.
        return SocketPotionEffect(
                potionEffectType = potionEffectType ?: throw
                        Util.missingProperty("potionEffectType", "potionEffectType", reader),
                intensity = intensity ?: throw Util.missingProperty("intensity", "intensity", reader),
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                radius = radius ?: throw Util.missingProperty("radius", "radius", reader),
                chanceToTrigger = chanceToTrigger ?: throw Util.missingProperty("chanceToTrigger",
                        "chanceToTrigger", reader),
                effectTarget = effectTarget ?: throw Util.missingProperty("effectTarget", "effectTarget",
                        reader),
                affectsWielder = affectsWielder ?: throw Util.missingProperty("affectsWielder",
                        "affectsWielder", reader),
                affectsTarget = affectsTarget ?: throw Util.missingProperty("affectsTarget",
                        "affectsTarget", reader)
        )
    }

    /**
     * Null values are rejected rather than written as JSON null; callers that need null use
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SocketPotionEffect?): Unit {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Field order here matches the options list but is not needed for reading, since fromJson
        // matches keys by name.
        writer.beginObject()
        writer.name("potionEffectType")
        this.potionEffectTypeAdapter.toJson(writer, value.potionEffectType)
        writer.name("intensity")
        this.intAdapter.toJson(writer, value.intensity)
        writer.name("duration")
        this.intAdapter.toJson(writer, value.duration)
        writer.name("radius")
        this.intAdapter.toJson(writer, value.radius)
        writer.name("chanceToTrigger")
        this.doubleAdapter.toJson(writer, value.chanceToTrigger)
        writer.name("effectTarget")
        this.effectTargetAdapter.toJson(writer, value.effectTarget)
        writer.name("affectsWielder")
        this.booleanAdapter.toJson(writer, value.affectsWielder)
        writer.name("affectsTarget")
        this.booleanAdapter.toJson(writer, value.affectsTarget)
        writer.endObject()
    }
}
