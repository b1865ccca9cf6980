package ru.selrario.plutail.command

import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KParameter

/**
 * argsType is the third value parameter of function, or null when it takes only (user, roomId).
 */
data class SysCommandHandlerInfo(
    val handlerType: KClass<out ISysCommandHandler>,
    val function: KFunction<*>,
    val name: SysCommandName,
    val argsType: KParameter?
)
