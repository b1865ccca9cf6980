/*
 * Serializable model for an XML ver element holding one string v.
 */
package ru.selrario.plutail.command.handler

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("ver")
data class VerXml(
    val v: String
)
