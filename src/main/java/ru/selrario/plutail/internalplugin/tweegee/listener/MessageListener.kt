/*
 * Does the delivery that MessageHandler leaves to listeners. On PostMessageEvent it builds one
 * pubMsg with the room id, the text and the sender's id, and writes it to every user of the
 * sender's current room.
 */
package ru.selrario.plutail.internalplugin.tweegee.listener

import nl.adaptivity.xmlutil.serialization.XML
import ru.selrario.plutail.command.UserIdXml
import ru.selrario.plutail.command.handler.TextXml
import ru.selrario.plutail.event.IEventConsumer
import ru.selrario.plutail.event.sys.PostMessageEvent
import ru.selrario.plutail.internalplugin.tweegee.Tweegee

/**
 * Delivers a public message to every user of the sender's room, the sender included.
 */
class MessageListener(private val plugin: Tweegee) : IEventConsumer<PostMessageEvent> {
    override val eventClass = PostMessageEvent::class.java

    override fun onEvent(event: PostMessageEvent) {
        val room = event.user.room
        // A cancelled message, or a sender who is in no room, sends nothing.
        if (!event.success || room == null) {
            return
        }

        val res = TextMsgXml("sys", TextBodyXml("pubMsg", room.id, TextXml(event.text), UserIdXml(event.user.id)))
        // Encoded once and reused for every recipient.
        val data = XML.encodeToString(TextMsgXml.serializer(), res, "")

        room.users.forEach { it.sendMessage(data) }
    }
}
