package ru.selrario.plutail.zone

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import ru.selrario.plutail.command.VarsXml

/**
 * Serialized as `<body action="joinOK" r="…"><pid/><vars/><uLs/></body>`.
 */
@Serializable
@XmlSerialName("body")
data class JoinOkBodyXml(
    val action: String,
    val r: Int,
    val pid: PlayerIdXml,
    val vars: VarsXml,
    val uLs: UserDataListXml,
)
