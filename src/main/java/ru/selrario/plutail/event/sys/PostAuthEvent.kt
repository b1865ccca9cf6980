/*
 * Wraps only the user as a read-only property; holds no other data.
 */
package ru.selrario.plutail.event.sys

import ru.selrario.plutail.event.Event
import ru.selrario.plutail.user.IUser

class PostAuthEvent(val user: IUser) : Event()
