/*
 * Maps an XML element named txt whose text content is held as CDATA in the value string.
 */
package ru.selrario.plutail.command.handler

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
@XmlSerialName("txt")
data class TextXml(
    @XmlCData(true)
    @XmlValue(true)
    val value: String
)
