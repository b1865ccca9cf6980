/*
 * Logs each login on PostAuthEvent. By then LoginHandler has set both the name and the zone, so
 * the line shows both.
 */
package ru.selrario.plutail.internalplugin.tweegee.listener

import ru.selrario.plutail.event.IEventConsumer
import ru.selrario.plutail.event.sys.PostAuthEvent
import ru.selrario.plutail.internalplugin.tweegee.Tweegee

class AuthListener(private val plugin: Tweegee) : IEventConsumer<PostAuthEvent> {
    override val eventClass = PostAuthEvent::class.java

    override fun onEvent(event: PostAuthEvent) {
        plugin.logger.info("User {} logged in as {} to {}", event.user.id, event.user.name, event.user.zoneName)
    }
}
