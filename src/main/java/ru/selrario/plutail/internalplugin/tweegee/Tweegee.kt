/*
 * When the plugin is enabled, it logs its start and uses Reflections to scan the command.handler
 * package for subtypes of IXtCommandHandler. It passes each class it finds to its
 * XtCommandRegistry, which collects that class's annotated handler functions. It then registers
 * seven event listeners, and each one is constructed with this plugin instance.
 */
package ru.selrario.plutail.internalplugin.tweegee

import java.net.URLClassLoader
import kotlin.reflect.KClass
import org.reflections.Reflections
import org.reflections.scanners.Scanners
import ru.selrario.plutail.event.IEventConsumer
import ru.selrario.plutail.internalplugin.tweegee.command.IXtCommandHandler
import ru.selrario.plutail.internalplugin.tweegee.command.XtCommandRegistry
import ru.selrario.plutail.internalplugin.tweegee.listener.AuthListener
import ru.selrario.plutail.internalplugin.tweegee.listener.JoinErrorListener
import ru.selrario.plutail.internalplugin.tweegee.listener.JoinListener
import ru.selrario.plutail.internalplugin.tweegee.listener.MessageListener
import ru.selrario.plutail.internalplugin.tweegee.listener.SetUVarsListener
import ru.selrario.plutail.internalplugin.tweegee.listener.SysListener
import ru.selrario.plutail.internalplugin.tweegee.listener.XtListener
import ru.selrario.plutail.plugin.Plugin
import ru.selrario.plutail.plugin.PluginConfig

class Tweegee(private val data: PluginConfig, classLoader: URLClassLoader?, val zoneName: String) : Plugin(data, classLoader) {
    /**
     * Starts empty and is filled only by onEnable, so getHandler returns null for every name until
     * the plugin is enabled.
     */
    val commandRegistry = XtCommandRegistry(this)

    override fun onEnable() {
        logger.info("${data.name} plugin started")

        // Only this package is scanned, so handler classes in any other package are never
        // registered.
        val classes = Reflections("ru.selrario.plutail.internalplugin.tweegee.command.handler")
            .get(Scanners.SubTypes.of(IXtCommandHandler::class.java).asClass<IXtCommandHandler>())

        for (it in classes) {
            // Converted to a KClass because the registry reads Kotlin reflection data, such as
            // member functions and annotations.
            val type = it.kotlin as KClass<IXtCommandHandler>

            commandRegistry.registerHandlers(type)

            logger.debug("Registered command handler: ${type.simpleName}")
        }

        // This runs after the handler loop, so the registry is already filled when these listeners
        // are registered.
        registerEvents(
            SysListener(this),
            AuthListener(this),
            XtListener(this),
            JoinListener(this),
            JoinErrorListener(this),
            SetUVarsListener(this),
            MessageListener(this),
        )
    }
}
