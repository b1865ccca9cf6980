/*
 * Builds and answers two system commands for the user's current zone. The first lists every room
 * as an XML rmList message sent back to the user. The second joins a room by the position-based id
 * that the list assigns, firing pre-join, post-join and join-error events around the zone's join
 * call.
 */
package ru.selrario.plutail.command.handler

import nl.adaptivity.xmlutil.serialization.XML
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.selrario.plutail.command.ISysCommandHandler
import ru.selrario.plutail.command.SysCommandHandler
import ru.selrario.plutail.command.SysCommandName
import ru.selrario.plutail.command.VarsXml
import ru.selrario.plutail.event.room.JoinErrorEvent
import ru.selrario.plutail.event.room.PostJoinEvent
import ru.selrario.plutail.event.room.PreJoinEvent
import ru.selrario.plutail.exception.room.FullRoomException
import ru.selrario.plutail.exception.room.NotFoundRoomException
import ru.selrario.plutail.user.IUser
import ru.selrario.plutail.util.DataObjTransform
import ru.selrario.plutail.zone.IZoneManager

class RoomHandler: ISysCommandHandler, KoinComponent {
    private val zoneManager: IZoneManager by inject()

    @SysCommandHandler(SysCommandName.GetRoomList)
    fun getRoomList(user: IUser, roomId: Int) {

        val currentZone = zoneManager.getZoneByName(user.zoneName!!)!!
        val roomsArr = arrayListOf<RoomXml>()

        // Ids are list index plus one in getAllRooms order, so the third room gets id 3; joinRoom
        // relies on that same order.
        currentZone.getAllRooms().forEachIndexed { i, it ->
            val room = RoomXml(
                id = i + 1,
                isPrivate = if (it.roomData.isPrivate) 1 else 0,
                isTemp = if (it.roomData.isTemp) 1 else 0,
                isGame = if (it.roomData.isGame) 1 else 0,
                count = it.getUserCount(),
                max = it.roomData.maxUsers,
                sc = it.roomData.maxSpectators,
                name = it.roomData.name,
                vars = VarsXml(DataObjTransform.paramsToDataObj(it.roomVars)),
            )

            roomsArr.add(room)
        }

        val res = RoomMsgXml(
            t = "sys",
            body = RoomBodyXml(
                action = "rmList",
                r = 0,
                rmList = RoomListXml(rm = roomsArr)
            )
        )

        val data = XML.encodeToString(RoomMsgXml.serializer(), res, "")

        user.sendMessage(data)
    }

    @SysCommandHandler(SysCommandName.JoinRoom)
    fun joinRoom(user: IUser, roomId: Int, args: JoinRoomXml) {
        // This lookup sits outside the try, so a user with no zone or an unknown zone throws to
        // the caller rather than raising a join error event.
        val currentZone = zoneManager.getZoneByName(user.zoneName!!)!!

        try {
            // The same 1-based ids as getRoomList gives.
            val room = currentZone.getAllRooms().getOrNull(args.id - 1) ?: throw NotFoundRoomException()

            // A false pre-join result stops the join silently, before the capacity check, with no
            // error event.
            if (!PreJoinEvent(user, room).call()) {
                return
            }
            // With maxUsers 10, a room already holding 10 users is rejected; spectator limits
            // aren't checked here.
            if (room.getUserCount() >= room.roomData.maxUsers) {
                throw FullRoomException()
            }

            currentZone.joinRoom(user, room)
            PostJoinEvent(user, room).call()
        } catch (e: NotFoundRoomException) {
            JoinErrorEvent(user, e).call()
        } catch (e: FullRoomException) {
            JoinErrorEvent(user, e).call()
        }
    }
}
