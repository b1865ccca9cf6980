/*
 * Scans a handler class by reflection for SysCommandHandler-annotated functions, records each as a
 * SysCommandHandlerInfo in an in-memory list, and answers name lookups from that list.
 * registerHandlers must run before getHandler can find a handler.
 */
package ru.selrario.plutail.command

import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.full.declaredMemberFunctions
import kotlin.reflect.full.findAnnotation

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.slf4j.Logger

class SysCommandRegistry: ISysCommandRegistry, KoinComponent {

    private val logger: Logger by inject()
    private val commands: MutableList<SysCommandHandlerInfo> = mutableListOf()

    override fun getHandler(name: SysCommandName): SysCommandHandlerInfo? {
        // singleOrNull gives null when no entry or more than one matches, so a name registered
        // twice can no longer be found.
        return commands.singleOrNull { it.name == name }
    }

    override fun <T: ISysCommandHandler> registerHandlers(type: KClass<T>) {
        type.declaredMemberFunctions.forEach { func ->
            val handlerDesc = func.findAnnotation<SysCommandHandler>()
            handlerDesc?.let {
                // Keeping only VALUE parameters drops the instance receiver, so indexes count
                // declared parameters only.
                val parameters = func.parameters.filter { it.kind == KParameter.Kind.VALUE }
                // A third value parameter, if present, carries the command arguments
                val argsType: KParameter? = if(parameters.count() == 3) {
                    // With exactly three parameters, e.g. (a, b, args), args is used; any other
                    // count leaves argsType null.
                    parameters[2]
                } else {
                    null
                }

                val commandDesc = SysCommandHandlerInfo(
                    handlerType = type,
                    function = func,
                    name = handlerDesc.name,
                    argsType = argsType
                )
                commands.add(commandDesc)
                logger.debug(
                    "Discovered command handler: {} -> {}::{}",
                    it.name, type.qualifiedName, func.name
                )
            }
        }
    }
}
