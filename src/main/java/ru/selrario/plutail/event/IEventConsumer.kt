/*
 * Typed listener contract: eventClass names which event type onEvent receives.
 */
package ru.selrario.plutail.event

/**
 * Интерфейс обработчика для событий
 */
interface IEventConsumer<T : Event> {
    val priority: HandlerPriority
        get() = HandlerPriority.NORMAL

    val eventClass: Class<T>

    fun onEvent(event: T)
}
