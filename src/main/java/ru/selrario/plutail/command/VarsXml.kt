/*
 * Wraps a vars element whose var children fill a list that defaults to null.
 */
package ru.selrario.plutail.command

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("vars")
data class VarsXml(
    val `var`: ArrayList<Var>? = null
)
