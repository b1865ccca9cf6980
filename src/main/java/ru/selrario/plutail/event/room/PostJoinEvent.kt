/*
 * Pairs a user with a room as read-only properties and nothing else.
 */
package ru.selrario.plutail.event.room

import ru.selrario.plutail.event.Event
import ru.selrario.plutail.user.IUser
import ru.selrario.plutail.zone.Room

class PostJoinEvent(val user: IUser, val room: Room) : Event()
