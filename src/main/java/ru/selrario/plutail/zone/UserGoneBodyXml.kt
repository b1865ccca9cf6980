package ru.selrario.plutail.zone

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import ru.selrario.plutail.command.UserIdXml

/**
 * Тело XML-сообщения об уходе пользователя (элемент `<body>`).
 */
@Serializable
@XmlSerialName("body")
data class UserGoneBodyXml(
    /** Действие сообщения. */
    val action: String,

    val r: Int,

    /** Информация об ушедшем пользователе. */
    val user: UserIdXml
)
