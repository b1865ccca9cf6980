/*
 * Pairs a plugin with an event consumer and registers the pair with the plugin manager during
 * construction.
 */
package ru.selrario.plutail.event

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.selrario.plutail.plugin.IPluginManager
import ru.selrario.plutail.plugin.Plugin

/**
 * Класс обработчика события
 */
class EventHandler<T: Event>(val plugin: Plugin, val listener: IEventConsumer<T>): KoinComponent{
    private val pluginManager: IPluginManager by inject()
    /** Приоритет обработчика события */
    val priority = listener.priority

    init {
        // Resolves the lazily injected manager, so Koin must be started before any handler is
        // constructed.
        pluginManager.registerListener(this)
    }

    /**
     * Возвращает класс, который обрабатывает данный обработчик
     *
     */
    fun handles(): Class<T>{
        return listener.eventClass
    }
}
