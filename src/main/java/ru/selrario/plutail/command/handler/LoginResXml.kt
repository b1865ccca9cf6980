package ru.selrario.plutail.command.handler

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Maps the <login id mod n> element of logOK; all three are attributes.
 */
@Serializable
@XmlSerialName("login")
data class LoginResXml(
    val id: Int,
    val mod: Int,
    val n: String
)
