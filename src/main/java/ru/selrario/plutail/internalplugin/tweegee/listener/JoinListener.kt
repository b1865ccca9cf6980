/*
 * Logs each completed join with the user's name and the room's name from the config. The user's
 * name is empty if the user has not logged in.
 */
package ru.selrario.plutail.internalplugin.tweegee.listener

import ru.selrario.plutail.event.IEventConsumer
import ru.selrario.plutail.event.room.PostJoinEvent
import ru.selrario.plutail.internalplugin.tweegee.Tweegee

class JoinListener(private val plugin: Tweegee) : IEventConsumer<PostJoinEvent> {
    override val eventClass = PostJoinEvent::class.java

    override fun onEvent(event: PostJoinEvent) {
        plugin.logger.info("User {} joined room {}", event.user.name, event.room.roomData.name)
    }
}
