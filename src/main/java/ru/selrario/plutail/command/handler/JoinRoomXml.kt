package ru.selrario.plutail.command.handler

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The client's <room> of joinRoom; only id is read, the other attributes are ignored.
 */
@Serializable
@XmlSerialName("room")
data class JoinRoomXml(
    val id: Int
)
