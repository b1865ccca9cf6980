package ru.selrario.plutail.internalplugin.tweegee.listener

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Maps <error msg>, the reason of a joinKO.
 */
@Serializable
@XmlSerialName("error")
data class ErrorXml(
    val msg: String
)
