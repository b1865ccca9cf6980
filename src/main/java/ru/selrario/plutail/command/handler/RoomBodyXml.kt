package ru.selrario.plutail.command.handler

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Maps <body> of the room list: action and r as attributes, rmList nested.
 */
@Serializable
@XmlSerialName("body")
data class RoomBodyXml(
    val action: String,
    val r: Int,
    val rmList: RoomListXml
)
