/*
 * Wraps one UserCountBodyXml as the body child of an XML msg element, alongside a string t.
 */
package ru.selrario.plutail.zone

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("msg")
internal data class UserCountMsgXml(
    val t: String,
    val body: UserCountBodyXml,
)
