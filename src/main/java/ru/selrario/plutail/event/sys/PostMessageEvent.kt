/*
 * Records a user, the message text and a boolean success flag together.
 */
package ru.selrario.plutail.event.sys

import ru.selrario.plutail.event.Event
import ru.selrario.plutail.user.IUser

class PostMessageEvent(val user: IUser, val text: String, val success: Boolean): Event()
