/*
 * Describes one handler: its class, function, command name and the parameters after its first two.
 */
package ru.selrario.plutail.internalplugin.tweegee.command

import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KParameter

data class XtCommandHandlerInfo(val type: KClass<out IXtCommandHandler>, val function: KFunction<*>, val name: XtCommandName, val args: List<KParameter>)
