package ru.selrario.plutail.internalplugin.tweegee.listener

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Maps <msg> of joinKO: t as an attribute, body as the nested <body> element.
 */
@Serializable
@XmlSerialName("msg")
data class JoinKoMsgXml(
    val t: String,
    val body: JoinKoBodyXml
)
