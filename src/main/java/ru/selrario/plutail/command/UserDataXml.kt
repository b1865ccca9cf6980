/*
 * Maps a <u> XML element through kotlinx serialization with xmlutil: integers i, m and s become
 * attributes, n a CDATA child element, vars a nested element.
 */
package ru.selrario.plutail.command

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("u")
data class UserDataXml(
    val i: Int,
    val m: Int,
    val s: Int,
    @XmlCData @XmlElement val n: String,
    val vars: VarsXml
)
