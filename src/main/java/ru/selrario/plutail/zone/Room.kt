/*
 * A room built from its config entry. It holds a live user list shared with its zone and room vars
 * that are typed once, when the room is created.
 */
package ru.selrario.plutail.zone

import java.util.concurrent.CopyOnWriteArrayList
import ru.selrario.plutail.config.RoomData
import ru.selrario.plutail.user.IUser
import ru.selrario.plutail.util.DataObjTransform

/**
 * A room of a zone; id is its 1-based position in the zone's room list.
 */
class Room(val id: Int, val roomData: RoomData) {
    /** Users in joining order; a user's place in it is its player id */
    val users = CopyOnWriteArrayList<IUser>()

    /** The config's room vars with their values typed as `b`, `n` or `s` */
    val roomVars: Map<String, Any?> = roomData.vars.mapValues { (_, it) ->
        DataObjTransform.dataObjToValue(it.type, it.value)
    }

    /**
     * Feeds the uCount messages.
     */
    fun getUserCount(): Int = users.size
}
