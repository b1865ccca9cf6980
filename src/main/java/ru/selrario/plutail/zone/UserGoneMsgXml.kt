package ru.selrario.plutail.zone

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * XML-сообщение об уходе пользователя (элемент `<msg>`).
 */
@Serializable
@XmlSerialName("msg")
data class UserGoneMsgXml(
    /** Тип сообщения. */
    val t: String,

    /** Тело сообщения с действием и информацией о пользователе. */
    val body: UserGoneBodyXml
)
