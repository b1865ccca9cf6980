package ru.selrario.plutail.command.handler

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The client's <login z>: the zone as an attribute, nick and pword as child elements.
 */
@Serializable
@XmlSerialName("login")
data class LoginXml(
    val z: String,
    @XmlElement val nick: String,
    @XmlElement val pword: String
)
