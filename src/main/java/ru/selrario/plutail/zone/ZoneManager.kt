package ru.selrario.plutail.zone

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.selrario.plutail.config.ConfigData

class ZoneManager : IZoneManager, KoinComponent {
    private val config: ConfigData by inject()
    /**
     * One Zone per configured zone, built on the first lookup and then reused, so users and rooms
     * persist across calls.
     */
    private val zones by lazy { config.zones.map { Zone(it) } }

    override fun getZoneByName(name: String): Zone? {
        return zones.find { it.name == name }
    }
}
