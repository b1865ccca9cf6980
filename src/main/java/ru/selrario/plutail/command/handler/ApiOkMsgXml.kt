package ru.selrario.plutail.command.handler

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Root msg element of apiOK, with t as an attribute and body nested inside.
 */
@Serializable
@XmlSerialName("msg")
data class ApiOkMsgXml(
    val t: String,
    val body: ApiOkBodyXml
)
