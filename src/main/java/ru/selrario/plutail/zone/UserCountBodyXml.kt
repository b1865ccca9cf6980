/*
 * Maps an XML body element carrying an action string, integers r and u, and an optional s that
 * defaults to null.
 */
package ru.selrario.plutail.zone

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("body")
internal data class UserCountBodyXml(
    val action: String,
    val r: Int,
    val u: Int,
    val s: Int? = null,
)
