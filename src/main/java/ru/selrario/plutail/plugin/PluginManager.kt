/*
 * Keeps plug-ins and event handlers in copy-on-write lists. Connection threads can raise events
 * while handlers are added, and each invokeEvent works on a snapshot. loadPlugin enables a plug-in
 * as soon as it is stored.
 */
package ru.selrario.plutail.plugin

import java.util.concurrent.CopyOnWriteArrayList
import ru.selrario.plutail.event.Event
import ru.selrario.plutail.event.EventHandler
import ru.selrario.plutail.event.IEventConsumer

class PluginManager : IPluginManager {
    private val plugins = CopyOnWriteArrayList<Plugin>()
    private val handlers = CopyOnWriteArrayList<EventHandler<*>>()

    override fun loadPlugin(plugin: Plugin) {
        plugins.add(plugin)
        plugin.onEnable()
    }

    override fun registerListener(handler: EventHandler<*>) {
        handlers.add(handler)
    }

    /**
     * Runs the handlers of the event's own class, HIGH before NORMAL before LOW.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeEvent(event: Event) {
        // Matching is by exact class, so a handler registered for a supertype is not run for a
        // subclass event.
        handlers.filter { it.handles() == event.javaClass }
            .sortedBy { it.priority }
            .forEach { (it.listener as IEventConsumer<Event>).onEvent(event) }
    }
}
