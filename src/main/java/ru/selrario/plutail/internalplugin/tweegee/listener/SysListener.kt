/*
 * Logs at debug level the name of every sys command that has a handler, when PrePacketEvent fires
 * after decoding and before the handler runs. It never cancels.
 */
package ru.selrario.plutail.internalplugin.tweegee.listener

import ru.selrario.plutail.event.IEventConsumer
import ru.selrario.plutail.event.packet.PrePacketEvent
import ru.selrario.plutail.internalplugin.tweegee.Tweegee

class SysListener(private val plugin: Tweegee) : IEventConsumer<PrePacketEvent> {
    override val eventClass = PrePacketEvent::class.java

    override fun onEvent(event: PrePacketEvent) {
        plugin.logger.debug("User {} sent {}", event.user.id, event.commandName)
    }
}
