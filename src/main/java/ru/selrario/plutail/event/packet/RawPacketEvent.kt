package ru.selrario.plutail.event.packet

import ru.selrario.plutail.event.Event
import ru.selrario.plutail.user.IUser

/**
 * Событие сырого пакета
 */
class RawPacketEvent(val user: IUser, val rawPacket: String) : Event()
