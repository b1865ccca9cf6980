/*
 * Turns a JoinErrorEvent into a joinKO message, encoded from JoinKoMsgXml and sent only to the
 * user who tried to join.
 */
package ru.selrario.plutail.internalplugin.tweegee.listener

import nl.adaptivity.xmlutil.serialization.XML
import ru.selrario.plutail.event.IEventConsumer
import ru.selrario.plutail.event.room.JoinErrorEvent
import ru.selrario.plutail.exception.room.FullRoomException
import ru.selrario.plutail.internalplugin.tweegee.Tweegee

/**
 * Answers a failed join with joinKO and its reason.
 */
class JoinErrorListener(private val plugin: Tweegee) : IEventConsumer<JoinErrorEvent> {
    override val eventClass = JoinErrorEvent::class.java

    override fun onEvent(event: JoinErrorEvent) {
        // Any error other than FullRoomException is reported as "Room not found". For example, the
        // tests join id 4 to get it.
        val msg = if (event.error is FullRoomException) "Room is full" else "Room not found"
        val res = JoinKoMsgXml("sys", JoinKoBodyXml("joinKO", -1, ErrorXml(msg)))

        event.user.sendMessage(XML.encodeToString(JoinKoMsgXml.serializer(), res, ""))
    }
}
