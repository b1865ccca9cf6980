package ru.selrario.plutail.zone

import java.util.concurrent.CopyOnWriteArrayList
import ru.selrario.plutail.config.RoomData
import ru.selrario.plutail.user.IUser

/**
 * A room of a zone; id is its 1-based position in the zone's room list.
 */
class Room(val id: Int, val roomData: RoomData) {
    /** Users in joining order; a user's place in it is its player id */
    val users = CopyOnWriteArrayList<IUser>()

    /** The config's room vars with their values typed as `b`, `n` or `s` */
    val roomVars: Map<String, Any?> = roomData.vars.mapValues { (_, it) ->
        when (it.type) {
            "b" -> it.value == "1" || it.value == "true"
            "n" -> it.value.toIntOrNull() ?: it.value.toDouble()
            "s" -> it.value
            else -> null
        }
    }

    fun getUserCount(): Int = users.size
}
