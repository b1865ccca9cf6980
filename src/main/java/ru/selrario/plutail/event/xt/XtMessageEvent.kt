/*
 * Holds the zone as a plain name string, plus the user and raw message.
 */
package ru.selrario.plutail.event.xt

import ru.selrario.plutail.event.Event
import ru.selrario.plutail.user.IUser

class XtMessageEvent(val zoneName: String, val user: IUser, val message: String) : Event()
