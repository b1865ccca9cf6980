/*
 * Maps a `<msg>` XML element holding string t and a nested `<body>`.
 */
package ru.selrario.plutail.zone

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("msg")
data class UserEnterMsgXml(
    val t: String,
    val body: UserEnterBodyXml,
)
