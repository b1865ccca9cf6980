/*
 * Maps a `<body>` XML element carrying a string action, an integer r and one nested user.
 */
package ru.selrario.plutail.zone

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import ru.selrario.plutail.command.UserDataXml

@Serializable
@XmlSerialName("body")
data class UserEnterBodyXml(
    val action: String,
    val r: Int,
    val u: UserDataXml,
)
