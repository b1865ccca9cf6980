/*
 * Maps a <user> XML element whose integer id is an attribute.
 */
package ru.selrario.plutail.command

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("user")
data class UserIdXml(
    val id: Int
)
