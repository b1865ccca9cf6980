/*
 * Holds a string type tag and its string value as one serializable config entry.
 */
package ru.selrario.plutail.config

import kotlinx.serialization.Serializable

@Serializable
data class RoomVar(
    val type: String,
    val value: String
)
