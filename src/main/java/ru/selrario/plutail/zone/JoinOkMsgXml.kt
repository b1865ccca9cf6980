/*
 * Serializable mapping of an XML msg element, holding a t value and a nested JoinOkBodyXml body.
 */
package ru.selrario.plutail.zone

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("msg")
data class JoinOkMsgXml(
    val t: String,
    val body: JoinOkBodyXml,
)
