package ru.selrario.plutail.command.handler

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Root msg element of logOK, with t as an attribute and body nested inside.
 */
@Serializable
@XmlSerialName("msg")
data class LoginMsgXml(
    val t: String,
    val body: LoginBodyXml
)
