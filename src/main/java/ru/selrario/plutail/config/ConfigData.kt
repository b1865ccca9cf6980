/*
 * Serializable settings holder; every field has a default, applied when decoded input omits that
 * field.
 */
package ru.selrario.plutail.config

import kotlinx.serialization.Serializable

@Serializable
data class ConfigData(
    val configVersion: Int = 0,
    val tcpPort: Int = 9339,
    val httpPort: Int = 443,
    val zones: ArrayList<ZoneData> = ArrayList()
)
