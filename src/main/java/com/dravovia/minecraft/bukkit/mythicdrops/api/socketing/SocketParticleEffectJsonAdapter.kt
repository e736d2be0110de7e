/*
 * Converts SocketParticleEffect values to and from a JSON object with eight named fields, using
 * one Moshi adapter per field type. fromJson reads the fields in any order into nullable locals
 * and skips unknown names. It builds the object only after the closing brace, so a null value or
 * an absent field each fail with a Moshi exception. toJson writes all eight fields in a fixed
 * order and rejects a null value. The adapters are looked up once in the constructor and shared by
 * both directions.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.socketing

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import org.bukkit.Particle

class SocketParticleEffectJsonAdapter(moshi: Moshi) : JsonAdapter<SocketParticleEffect>() {
  /**
   * The position of each name in this list is the branch number selectName returns in fromJson, so
   * reordering the names requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "particleEffect",
      "intensity",
      "duration",
      "radius",
      "chanceToTrigger",
      "effectTarget",
      "affectsWielder",
      "affectsTarget"
  )

  private val particleAdapter: JsonAdapter<Particle> = moshi.adapter<Particle>(Particle::class.java,
      emptySet(), "particleEffect")

  /**
   * This one Int adapter is shared by intensity, duration and radius.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "intensity")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "chanceToTrigger")

  private val effectTargetAdapter: JsonAdapter<EffectTarget> = moshi.adapter<EffectTarget>(
      EffectTarget::class.java, emptySet(), "effectTarget")

  /**
   * This one Boolean adapter is shared by affectsWielder and affectsTarget.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "affectsWielder")

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("SocketParticleEffect").append(')')
  }

  /**
   * If a key appears twice, the later value overwrites the earlier one. An explicit JSON null for
   * a known key throws at once through unexpectedNull instead of being treated as absent.
   */
  override fun fromJson(reader: JsonReader): SocketParticleEffect {
    var particleEffect: Particle? = null
    var intensity: Int? = null
    var duration: Int? = null
    var radius: Int? = null
    var chanceToTrigger: Double? = null
    var effectTarget: EffectTarget? = null
    var affectsWielder: Boolean? = null
    var affectsTarget: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, so an input such as "foo": 3 takes the
      // skip branch.
      when (reader.selectName(options)) {
        0 -> particleEffect = particleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "particleEffect", "particleEffect", reader)
        1 -> intensity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intensity",
            "intensity", reader)
        2 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        3 -> radius = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("radius", "radius",
            reader)
        4 -> chanceToTrigger = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "chanceToTrigger", "chanceToTrigger", reader)
        5 -> effectTarget = effectTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "effectTarget", "effectTarget", reader)
        6 -> affectsWielder = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "affectsWielder", "affectsWielder", reader)
        7 -> affectsTarget = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "affectsTarget", "affectsTarget", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    // The object is fully consumed before any missing field is reported, so a missingProperty
    // error only happens once the reader is past the closing brace.
    reader.endObject()
    // Any local still null here never appeared in the input. For example, JSON that has every key
    // except "radius" throws missingProperty for radius.
    return SocketParticleEffect(
        particleEffect = particleEffect ?: throw Util.missingProperty("particleEffect",
            "particleEffect", reader),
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

  override fun toJson(writer: JsonWriter, value: SocketParticleEffect?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always contains all eight names in this order, whatever order the input was read
    // in.
    writer.beginObject()
    writer.name("particleEffect")
    particleAdapter.toJson(writer, value.particleEffect)
    writer.name("intensity")
    intAdapter.toJson(writer, value.intensity)
    writer.name("duration")
    intAdapter.toJson(writer, value.duration)
    writer.name("radius")
    intAdapter.toJson(writer, value.radius)
    writer.name("chanceToTrigger")
    doubleAdapter.toJson(writer, value.chanceToTrigger)
    writer.name("effectTarget")
    effectTargetAdapter.toJson(writer, value.effectTarget)
    writer.name("affectsWielder")
    booleanAdapter.toJson(writer, value.affectsWielder)
    writer.name("affectsTarget")
    booleanAdapter.toJson(writer, value.affectsTarget)
    writer.endObject()
  }
}
