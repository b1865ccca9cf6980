package ru.selrario.plutail.config

import kotlinx.serialization.Serializable

/**
 * A zone's database settings; nothing reads them yet, so the config gives `{}`.
 */
@Serializable
class DbSettings
