package ru.selrario.plutail.internalplugin.tweegee.listener

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Maps <body> of joinKO: action and r as attributes, error nested.
 */
@Serializable
@XmlSerialName("body")
data class JoinKoBodyXml(
    val action: String,
    val r: Int,
    val error: ErrorXml
)
