/*
 * Pairs a user with a VarsXml value as read-only data and nothing more.
 */
package ru.selrario.plutail.event.sys

import ru.selrario.plutail.command.VarsXml
import ru.selrario.plutail.event.Event
import ru.selrario.plutail.user.IUser

class SetUVarsEvent(val user: IUser, val vars: VarsXml) : Event()
