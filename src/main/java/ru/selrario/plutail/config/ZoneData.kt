/*
 * Bundles a name, a mutable RoomData list and DbSettings into one serializable config record.
 */
package ru.selrario.plutail.config

import kotlinx.serialization.Serializable

@Serializable
data class ZoneData(
    val name: String,
    val rooms: ArrayList<RoomData>,
    val dbSettings: DbSettings,
)
