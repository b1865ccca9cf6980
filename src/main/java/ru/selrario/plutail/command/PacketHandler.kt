/*
 * Sends each packet of one client on according to its form. Text that starts with %xt% becomes an
 * XtMessageEvent for its zone. Anything else is read as sys XML: the action is looked up in the
 * registry, the single child of body is decoded into the handler's argument type, and the handler
 * is called on a new instance. RawPacketEvent can stop any packet and PrePacketEvent can stop a
 * sys command; PostPacketEvent follows a handled one.
 */
package ru.selrario.plutail.command

import kotlin.reflect.full.createInstance
import kotlinx.serialization.serializer
import nl.adaptivity.xmlutil.xmlStreaming
import nl.adaptivity.xmlutil.serialization.XML
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.slf4j.Logger
import ru.selrario.plutail.event.packet.PostPacketEvent
import ru.selrario.plutail.event.packet.PrePacketEvent
import ru.selrario.plutail.event.packet.RawPacketEvent
import ru.selrario.plutail.event.xt.XtMessageEvent
import ru.selrario.plutail.user.IUser

/**
 * Hands each packet of one connection on: `%xt%` messages to XtMessageEvent, sys XML to its
 * handler in the registry.
 */
class PacketHandler(private val user: IUser) : KoinComponent {
    private val logger: Logger by inject()
    private val registry: ISysCommandRegistry by inject()

    fun handle(packet: String) {
        if (!RawPacketEvent(user, packet).call()) {
            return
        }

        // %xt%<zone>%<command>%<roomId>%<args>…%
        if (packet.startsWith("%xt%")) {
            // Splitting on "%" puts an empty string at index 0 and "xt" at index 1, so index 2 is
            // the zone. For example, "%xt%Z%ping%2%7%" gives "Z".
            XtMessageEvent(packet.split("%")[2], user, packet).call()
            return
        }

        // <msg t='sys'><body action='…' r='…'>[one child element]</body></msg>
        val reader = xmlStreaming.newReader(packet)
        // The first nextTag lands on <msg> and the second on <body>, whose action and r are read
        // next.
        reader.nextTag()
        reader.nextTag()
        val action = reader.getAttributeValue(null, "action")
        val roomId = reader.getAttributeValue(null, "r")!!.toInt()

        val name = SysCommandName.entries.find { it.wireName == action }
        val info = name?.let { registry.getHandler(it) }
        if (name == null || info == null) {
            logger.warn("Unknown sys action {} from user {}", action, user.id)
            return
        }

        val args = info.argsType?.let {
            reader.nextTag()
            // The reader now stands on the child of body, which is decoded with the serializer for
            // the type of the handler's third parameter.
            xml.decodeFromReader(serializer(it.type), reader)
        }

        if (!PrePacketEvent(user, name, args).call()) {
            return
        }
        // Every call builds a new handler instance, so a handler class needs a constructor without
        // parameters and keeps no state between packets. For a two-parameter handler, args is null
        // and is left out.
        info.function.call(info.handlerType.createInstance(), user, roomId, *listOfNotNull(args).toTypedArray())
        PostPacketEvent(user, name, args).call()
    }

    companion object {
        /** Clients send more attributes than the argument classes hold */
        private val xml = XML { defaultPolicy { ignoreUnknownChildren() } }
    }
}
