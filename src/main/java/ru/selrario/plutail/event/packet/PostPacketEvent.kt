package ru.selrario.plutail.event.packet

import ru.selrario.plutail.command.SysCommandName
import ru.selrario.plutail.event.Event
import ru.selrario.plutail.user.IUser

/**
 * Событие пакета после его обработки
 */
class PostPacketEvent(val user: IUser, val commandName: SysCommandName,  val packet: Any?) : Event()
