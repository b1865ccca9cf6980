/*
 * Describes an XML body element for xmlutil serialization: an action string, an integer r, a
 * nested TextXml text and a UserIdXml user.
 */
package ru.selrario.plutail.internalplugin.tweegee.listener

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import ru.selrario.plutail.command.UserIdXml
import ru.selrario.plutail.command.handler.TextXml

@Serializable
@XmlSerialName("body")
data class TextBodyXml(
    val action: String,
    val r: Int,
    val txt: TextXml,
    val user: UserIdXml
)
