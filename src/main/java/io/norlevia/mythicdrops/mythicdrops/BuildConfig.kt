/*
 * Holds the build's group, name and version as compile-time string constants.
 */
package io.norlevia.mythicdrops.mythicdrops

object BuildConfig {
    const val GROUP: String = "io.norlevia.mythicdrops"
    const val NAME: String = "MythicDrops"
    const val VERSION: String = "8.3.5"
}
