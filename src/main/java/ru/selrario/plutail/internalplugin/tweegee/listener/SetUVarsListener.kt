/*
 * Logs at debug level the vars a user sets when SetUVarsEvent fires. It changes nothing and sends
 * nothing to clients.
 */
package ru.selrario.plutail.internalplugin.tweegee.listener

import ru.selrario.plutail.event.IEventConsumer
import ru.selrario.plutail.event.sys.SetUVarsEvent
import ru.selrario.plutail.internalplugin.tweegee.Tweegee

class SetUVarsListener(private val plugin: Tweegee) : IEventConsumer<SetUVarsEvent> {
    override val eventClass = SetUVarsEvent::class.java

    override fun onEvent(event: SetUVarsEvent) {
        plugin.logger.debug("User {} sets vars {}", event.user.id, event.vars)
    }
}
