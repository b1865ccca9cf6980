/*
 * Base class of every plug-in. It carries the plug-in's config, an optional class loader and a
 * logger named after the plug-in. registerEvents wraps each listener in an EventHandler. The tests
 * pass null as the class loader for a plug-in that only registers listeners.
 */
package ru.selrario.plutail.plugin

import java.net.URLClassLoader
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import ru.selrario.plutail.event.EventHandler
import ru.selrario.plutail.event.IEventConsumer

/**
 * Базовый класс плагина
 */
abstract class Plugin(val pluginConfig: PluginConfig, val classLoader: URLClassLoader?) {
    /** Логгер, названный по имени плагина */
    val logger: Logger = LoggerFactory.getLogger(pluginConfig.name)

    /**
     * Вызывается менеджером плагинов при загрузке
     */
    open fun onEnable() {}

    /**
     * Подписывает обработчики на их события: EventHandler регистрирует себя сам.
     */
    fun registerEvents(vararg listeners: IEventConsumer<*>) {
        listeners.forEach { EventHandler(this, it) }
    }
}
