/*
 * Describes the XML msg element, which wraps a t string around one UpdateVarsBodyXml.
 */
package ru.selrario.plutail.user

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("msg")
data class UpdateVarsMsgXml(
    val t: String,
    val body: UpdateVarsBodyXml
)
