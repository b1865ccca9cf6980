/*
 * Describes the XML body element, holding an action string, an integer r, and nested VarsXml and
 * UserIdXml values for kotlinx serialization.
 */
package ru.selrario.plutail.user

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import ru.selrario.plutail.command.UserIdXml
import ru.selrario.plutail.command.VarsXml

@Serializable
@XmlSerialName("body")
data class UpdateVarsBodyXml(
    val action: String,
    val r: Int,
    val vars: VarsXml,
    val user: UserIdXml
)
