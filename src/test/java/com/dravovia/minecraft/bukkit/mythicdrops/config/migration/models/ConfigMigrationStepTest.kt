/*
 * Checks single migration steps. Each JSON object is decoded through mythicMoshi into the
 * ConfigMigrationStep subtype its stepType names and applied to a YamlConfiguration built from
 * flow-style YAML. The saved result is then compared with the expected YAML as parsed values.
 * Decoding failures must throw a JsonDataException whose message names the bad type or JSON path.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.mythicMoshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonDataException
import org.bukkit.configuration.file.YamlConfiguration
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.CsvSource
import org.yaml.snakeyaml.Yaml

class ConfigMigrationStepTest {
    private val steps = mythicMoshi.adapter(ConfigMigrationStep::class.java)

    @ParameterizedTest(name = "{0} on {1}")
    @CsvSource(
        delimiter = '|',
        textBlock = """
        {"stepType":"set_boolean","key":"a.b","value":true}      | {a: {c: 1}}        | {a: {c: 1, b: true}}
        {"stepType":"set_double","key":"d","value":1.5}          | {x: 0}             | {x: 0, d: 1.5}
        {"stepType":"set_int","key":"i","value":3}               | {i: old}           | {i: 3}
        {"stepType":"set_string","key":"s","value":"v"}          | {s: 1}             | {s: v}
        {"stepType":"set_string_list","key":"l","value":["x","y"]} | {x: 0}           | {x: 0, l: [x, y]}
        {"stepType":"delete","path":"a.b"}                       | {a: {b: 1, c: 2}}  | {a: {c: 2}}
        {"stepType":"rename","from":"a","to":"b.c"}              | {a: {x: 1}}        | {b: {c: {x: 1}}}
        {"stepType":"rename","from":"z","to":"y"}                | {y: 1}             | {y: 1}
        {"stepType":"set_string_if_equals","key":"k","value":"new","ifValue":"old"} | {k: old}   | {k: new}
        {"stepType":"set_string_if_equals","key":"k","value":"new","ifValue":"old"} | {k: other} | {k: other}
        {"stepType":"set_string_list_if_key_equals_string","key":"l","value":["x"],"ifKey":"t","ifValue":"go"} | {t: go}           | {t: go, l: [x]}
        {"stepType":"set_string_list_if_key_equals_string","key":"l","value":["x"],"ifKey":"t","ifValue":"go"} | {t: stop, l: [a]} | {t: stop, l: [a]}
        {"stepType":"for_each","matchRegex":"t[0-9]","configMigrationSteps":[{"stepType":"rename","from":"a","to":"b"},{"stepType":"set_int","key":"b","value":2}]} | {t1: {a: 1}, t2: {a: 1}, xt1: {a: 1}, t3: 5} | {t1: {b: 2}, t2: {b: 2}, xt1: {a: 1}, t3: 5}
        {"stepType":"rename_each","matchRegex":"old_(.*)","to":"new_$1"} | {old_a: 1, old_b: {c: 2}, xold_c: 3} | {new_a: 1, new_b: {c: 2}, xold_c: 3}"""
    )
    /**
     * Columns are step JSON, config before and config after. Worked rows: a rename from a missing
     * z leaves the config as is. for_each changes t1 and t2 only, since xt1 does not match t[0-9]
     * as a whole key and t3, a plain number, is untouched. rename_each turns old_a into new_a
     * through the $1 group and leaves xold_c.
     */
    fun `a step read by its stepType changes the config as its kind says`(json: String, before: String, after: String) {
        val config = YamlConfiguration().apply { loadFromString(before) }

        steps.fromJson(json)!!.migrate(config)

        // Both sides are parsed with SnakeYAML, so key order and formatting from saveToString do
        // not matter.
        assertEquals(Yaml().load<Any>(after), Yaml().load<Any>(config.saveToString()))
    }

    @ParameterizedTest(name = "{0}")
    @CsvSource(
        delimiter = '|',
        textBlock = """
        {"stepType":"set_strin","key":"a","value":"b"}        | set_strin
        {"stepType":"set_string_if_equals","key":"a","value":"b"} | 'ifValue' missing at $
        {"stepType":"for_each","matchRegex":"a","configMigrationSteps":[{"stepType":"delete","path":null}]} | $.configMigrationSteps[0].path"""
    )
    /**
     * Rows: a misspelt stepType must appear in the message, a missing required field as 'ifValue'
     * missing at $, and a null inside a nested list by its path $.configMigrationSteps[0].path.
     */
    fun `an unknown stepType, a missing key or a null fails naming where`(json: String, named: String) {
        val error = assertThrows<JsonDataException> { steps.fromJson(json) }

        // The message is also the failure text, so a mismatch shows what was thrown.
        assertTrue(error.message!!.contains(named), error.message)
    }
}
