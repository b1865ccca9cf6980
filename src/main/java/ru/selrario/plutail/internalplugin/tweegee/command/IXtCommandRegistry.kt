/*
 * Registers handler classes and finds their functions by command name.
 */
package ru.selrario.plutail.internalplugin.tweegee.command

import kotlin.reflect.KClass

interface IXtCommandRegistry {
    fun <T: IXtCommandHandler> registerHandlers(type: KClass<T>)
    fun getHandler(name: XtCommandName): XtCommandHandlerInfo?
}
