package ru.selrario.plutail.zone

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import ru.selrario.plutail.command.UserDataXml

/**
 * Список пользователей в виде `<uLs><u>...</u><u>...</u>...</uLs>`.
 */
@XmlSerialName("uLs")
@Serializable
data class UserDataListXml(
    val u: ArrayList<UserDataXml>,
)
