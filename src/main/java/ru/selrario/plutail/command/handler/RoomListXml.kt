/*
 * Wraps the room entries in the rmList element of the room-list reply.
 */
package ru.selrario.plutail.command.handler

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("rmList")
data class RoomListXml (
    val rm: ArrayList<RoomXml>
)
