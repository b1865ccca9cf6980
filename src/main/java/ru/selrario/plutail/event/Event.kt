package ru.selrario.plutail.event

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.selrario.plutail.plugin.IPluginManager

abstract class Event: KoinComponent{
    private val pluginManager: IPluginManager by inject()

    var isCanceled: Boolean = false

    /**
     * Вызывает обработку события каждым из обработчиков
     *
     * @return true, если событие не отменено, иначе false
     */
    fun call(): Boolean{
        pluginManager.invokeEvent(this)
        // Read only after every handler has run, so any handler may cancel and a later one may
        // undo it.
        return !isCanceled
    }
}
