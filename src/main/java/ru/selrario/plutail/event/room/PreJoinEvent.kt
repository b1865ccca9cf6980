/*
 * Carries the same user and room fields as PostJoinEvent, with no logic.
 */
package ru.selrario.plutail.event.room

import ru.selrario.plutail.event.Event
import ru.selrario.plutail.user.IUser
import ru.selrario.plutail.zone.Room

class PreJoinEvent(val user: IUser, val room: Room) : Event()
