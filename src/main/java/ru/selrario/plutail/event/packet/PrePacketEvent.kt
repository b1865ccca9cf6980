package ru.selrario.plutail.event.packet

import ru.selrario.plutail.command.SysCommandName
import ru.selrario.plutail.event.Event
import ru.selrario.plutail.user.IUser

/**
 * Событие пакета перед его обработкой
 */
class PrePacketEvent(val user: IUser, val commandName: SysCommandName, val packet: Any?) : Event()
