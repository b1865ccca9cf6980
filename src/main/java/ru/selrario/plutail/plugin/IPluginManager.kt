/*
 * Holds the plug-in registry and the event bus: invokeEvent runs the registered handlers of the
 * event's class.
 */
package ru.selrario.plutail.plugin

import ru.selrario.plutail.event.Event
import ru.selrario.plutail.event.EventHandler

/**
 * Менеджер плагинов и шина событий
 */
interface IPluginManager {
    fun loadPlugin(plugin: Plugin)
    fun registerListener(handler: EventHandler<*>)
    fun invokeEvent(event: Event)
}
