/*
 * Serializable mapping of an XML pid element carrying a single integer id.
 */
package ru.selrario.plutail.zone

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("pid")
data class PlayerIdXml(
    val id: Int,
)
