/*
 * Filled once at start from the scanned handler classes. PacketHandler then looks up one handler
 * for each sys packet.
 */
package ru.selrario.plutail.command

import kotlin.reflect.KClass

/**
 * Maps sys command names to annotated functions on handler classes.
 */
interface ISysCommandRegistry {
    fun <T: ISysCommandHandler> registerHandlers(type: KClass<T>)
    fun getHandler(name: SysCommandName): SysCommandHandlerInfo?
}
