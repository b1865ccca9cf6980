/*
 * The runtime state of one config zone: its rooms, numbered from 1, and the users logged in to it.
 * joinRoom and removeUser keep a user's room field and the room's user list in step and send the
 * messages. Users in a room learn who arrives and who leaves. Every user of the zone gets uCount
 * for each room whose size changed.
 */
package ru.selrario.plutail.zone

import java.util.concurrent.CopyOnWriteArrayList
import nl.adaptivity.xmlutil.serialization.XML
import ru.selrario.plutail.command.UserDataXml
import ru.selrario.plutail.command.UserIdXml
import ru.selrario.plutail.command.VarsXml
import ru.selrario.plutail.config.ZoneData
import ru.selrario.plutail.user.IUser
import ru.selrario.plutail.util.DataObjTransform

/**
 * A zone of the config with its rooms and logged-in users.
 */
class Zone(zoneData: ZoneData) {
    val name = zoneData.name
    val users = CopyOnWriteArrayList<IUser>()
    /**
     * Config order fixes the ids: the first configured room is 1, the second 2.
     */
    private val rooms = zoneData.rooms.mapIndexed { i, it -> Room(i + 1, it) }

    fun getAllRooms(): List<Room> = rooms

    fun addUser(user: IUser) {
        user.zoneName = name
        users.add(user)
    }

    /**
     * Takes the user out of the zone and its room, telling the room and the zone.
     */
    fun removeUser(user: IUser) {
        users.remove(user)
        // A user who is in no room only leaves the zone's list, and nothing is sent.
        user.room?.let { leaveRoom(user, it) }
    }

    /**
     * Moves the user from its old room, if any, into [room]: the joiner gets joinOK, the room's
     * others uER, the old room's users userGone and the zone uCount for each changed room.
     */
    fun joinRoom(user: IUser, room: Room) {
        val oldRoom = user.room
        oldRoom?.users?.remove(user)
        // The user is added before the replies are built, so the joiner appears in its own user
        // list and gets a player id.
        room.users.add(user)
        user.room = room

        // pid is the joiner's 1-based place in joining order, so the second user in a room gets 2.
        // uLs lists every user, the joiner included.
        val joinOk = JoinOkMsgXml(
            t = "sys",
            body = JoinOkBodyXml(
                action = "joinOK",
                r = room.id,
                pid = PlayerIdXml(room.users.indexOf(user) + 1),
                vars = VarsXml(DataObjTransform.paramsToDataObj(room.roomVars)),
                uLs = UserDataListXml(room.users.mapTo(ArrayList()) { toUserData(it) })
            )
        )
        user.sendMessage(XML.encodeToString(JoinOkMsgXml.serializer(), joinOk, ""))

        val enter = UserEnterMsgXml("sys", UserEnterBodyXml("uER", room.id, toUserData(user)))
        val enterData = XML.encodeToString(UserEnterMsgXml.serializer(), enter, "")
        // The joiner is left out, because joinOK has already given it the full list.
        room.users.filter { it != user }.forEach { it.sendMessage(enterData) }

        // The old room's remaining users learn that the user left, and the zone gets that room's
        // new count before the new room's.
        oldRoom?.let {
            sendUserGone(user, it)
            sendUserCount(it)
        }
        sendUserCount(room)
    }

    private fun leaveRoom(user: IUser, room: Room) {
        room.users.remove(user)
        // Cleared before the messages. The room no longer lists the user, so the departing user
        // gets no userGone for itself.
        user.room = null
        sendUserGone(user, room)
        sendUserCount(room)
    }

    private fun sendUserGone(user: IUser, room: Room) {
        val gone = UserGoneMsgXml("sys", UserGoneBodyXml("userGone", room.id, UserIdXml(user.id)))
        val data = XML.encodeToString(UserGoneMsgXml.serializer(), gone, "")
        room.users.forEach { it.sendMessage(data) }
    }

    private fun sendUserCount(room: Room) {
        val count = UserCountMsgXml("sys", UserCountBodyXml("uCount", room.id, room.getUserCount()))
        val data = XML.encodeToString(UserCountMsgXml.serializer(), count, "")
        users.forEach { it.sendMessage(data) }
    }

    private fun toUserData(user: IUser): UserDataXml {
        return UserDataXml(
            i = user.id,
            m = 0,
            s = 0,
            n = user.name,
            vars = VarsXml(DataObjTransform.paramsToDataObj(user.userVars))
        )
    }
}
