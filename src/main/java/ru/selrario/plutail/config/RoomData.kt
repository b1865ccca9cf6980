package ru.selrario.plutail.config

import kotlinx.serialization.Serializable

/**
 * A room of a zone as the config describes it; flags, spectators and vars may be left out.
 */
@Serializable
data class RoomData(
    val name: String,
    val isPrivate: Boolean = false,
    val isTemp: Boolean = false,
    val isGame: Boolean = false,
    val maxUsers: Int,
    val maxSpectators: Int = 0,
    val vars: Map<String, RoomVar> = emptyMap()
)
