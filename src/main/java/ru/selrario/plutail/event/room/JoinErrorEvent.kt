/*
 * Bundles a user with an exception as read-only properties, adding no behavior.
 */
package ru.selrario.plutail.event.room

import ru.selrario.plutail.event.Event
import ru.selrario.plutail.user.IUser

class JoinErrorEvent(val user: IUser, val error: Exception) : Event()
