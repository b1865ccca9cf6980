/*
 * Top-level msg element of the room reply, holding type string t and body.
 */
package ru.selrario.plutail.command.handler

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("msg")
data class RoomMsgXml(
    val t: String,
    val body: RoomBodyXml,
)
