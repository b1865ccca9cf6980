/*
 * Exposes the supplied username and password, alongside the user, as public read-only properties.
 */
package ru.selrario.plutail.event.sys

import ru.selrario.plutail.event.Event
import ru.selrario.plutail.user.IUser

class PreAuthEvent(val user: IUser, val username: String, val password: String) : Event()
