/*
 * Runs the plug-in's xt commands. On XtMessageEvent it ignores other zones and looks the command
 * up in the plug-in's registry. It then converts each string argument to the type of its parameter
 * and calls the handler on a new instance with the user and the room id.
 */
package ru.selrario.plutail.internalplugin.tweegee.listener

import kotlin.reflect.full.createInstance
import ru.selrario.plutail.event.IEventConsumer
import ru.selrario.plutail.event.xt.XtMessageEvent
import ru.selrario.plutail.internalplugin.tweegee.Tweegee
import ru.selrario.plutail.internalplugin.tweegee.command.XtCommandName

/**
 * Runs the xt commands of the plug-in's zone: `%xt%<zone>%<command>%<roomId>%<args>…%`.
 */
class XtListener(private val plugin: Tweegee) : IEventConsumer<XtMessageEvent> {
    override val eventClass = XtMessageEvent::class.java

    override fun onEvent(event: XtMessageEvent) {
        if (event.zoneName != plugin.zoneName) {
            return
        }

        // For example, "%xt%Z%ping%2%7%" splits into "", "xt", "Z", "ping", "2", "7", "". Index 3
        // is the command, index 4 the room id, and the arguments start at index 5.
        val parts = event.message.split("%")
        val name = XtCommandName.entries.find { it.wireName == parts[3] } ?: return
        val info = plugin.commandRegistry.getHandler(name) ?: return

        // Each argument takes the type of its parameter.
        val args: List<Any> = info.args.mapIndexed { i, param ->
            val value = parts[5 + i]
            // A Boolean is true only for "1" or "true". A type not listed here gets the raw
            // string.
            when (param.type.classifier) {
                Int::class -> value.toInt()
                Long::class -> value.toLong()
                Double::class -> value.toDouble()
                Boolean::class -> value == "1" || value == "true"
                else -> value
            }
        }

        info.function.call(info.type.createInstance(), event.user, parts[4].toInt(), *args.toTypedArray())
    }
}
