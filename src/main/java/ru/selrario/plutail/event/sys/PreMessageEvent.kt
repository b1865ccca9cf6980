/*
 * Holds a user and message text; unlike PostMessageEvent, it has no success flag.
 */
package ru.selrario.plutail.event.sys

import ru.selrario.plutail.event.Event
import ru.selrario.plutail.user.IUser

class PreMessageEvent(val user: IUser, val text: String): Event()
