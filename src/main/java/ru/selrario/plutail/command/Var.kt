/*
 * Maps one var XML element: n and t become attributes, and the element's text content fills value.
 */
package ru.selrario.plutail.command

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
@XmlSerialName("var")
data class Var(
    val n: String,
    val t: String,
    @XmlValue
    val value: String
)
