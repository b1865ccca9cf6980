package ru.selrario.plutail.command.handler

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import ru.selrario.plutail.command.VarsXml

/**
 * Maps to <rm>: the Int fields become attributes under their wire names, n a CDATA child element.
 */
@Serializable
@XmlSerialName("rm")
data class RoomXml(
    val id: Int,
    @SerialName("priv") val isPrivate: Int,
    @SerialName("temp") val isTemp: Int,
    @SerialName("game") val isGame: Int,
    @SerialName("ucnt") val count: Int,
    @SerialName("maxu") val max: Int,
    @SerialName("maxs") val sc: Int,
    @XmlCData @XmlElement @SerialName("n") val name: String,
    val vars: VarsXml,
)
