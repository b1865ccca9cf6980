/*
 * Looks a zone up by its exact name and returns null when the config has no such zone.
 */
package ru.selrario.plutail.zone

/**
 * Holds the zones of the config.
 */
interface IZoneManager {
    fun getZoneByName(name: String): Zone?
}
