package ru.selrario.plutail.command.handler

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Maps the empty <body action r> of apiOK.
 */
@Serializable
@XmlSerialName("body")
data class ApiOkBodyXml(
    val action: String,
    val r: Int
)
