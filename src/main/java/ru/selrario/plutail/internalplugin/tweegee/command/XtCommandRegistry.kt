/*
 * Adds annotated functions to a flat list when registerHandlers is called and looks them up by
 * command name; entries are only ever added.
 */
package ru.selrario.plutail.internalplugin.tweegee.command

import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.full.declaredMemberFunctions
import kotlin.reflect.full.findAnnotation
import ru.selrario.plutail.internalplugin.tweegee.Tweegee

class XtCommandRegistry(private val plugin: Tweegee) : IXtCommandRegistry {
    private val commands = mutableListOf<XtCommandHandlerInfo>()

    override fun getHandler(name: XtCommandName): XtCommandHandlerInfo? {
        // Returns null when no handler has the name and also when two or more share it, because
        // singleOrNull rejects duplicates.
        return commands.singleOrNull { it.name == name }
    }

    override fun <T : IXtCommandHandler> registerHandlers(type: KClass<T>) {
        type.declaredMemberFunctions.forEach {
            val handler = it.findAnnotation<XtCommandHandler>()

            if (handler != null) {
                // Keeps only value parameters, which excludes the receiver, then drops the first
                // two; for example, f(a, b, c) leaves [c].
                val args = it.parameters.filter { it.kind == KParameter.Kind.VALUE }.drop(2)
                val handlerInfo = XtCommandHandlerInfo(type, it, handler.name, args)

                commands.add(handlerInfo)

                plugin.logger.debug("Discovered command handler: {} -> {}::{}", handler.name, type.qualifiedName, it.name)
            }
        }
    }
}
