package ru.selrario.plutail.command.handler

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * XML body wrapper for a login message.
 * Root <body> with action, r code, and a nested login element.
 */
@Serializable
@XmlSerialName("body")
data class LoginBodyXml(
    val action: String,
    val r: Int,
    val login: LoginResXml
)
