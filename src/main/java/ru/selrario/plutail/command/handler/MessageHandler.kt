/*
 * Handles pubMsg by raising PreMessageEvent, where a listener may cancel the message, and then
 * PostMessageEvent with the text and whether it went through.
 */
package ru.selrario.plutail.command.handler

import ru.selrario.plutail.command.ISysCommandHandler
import ru.selrario.plutail.command.SysCommandHandler
import ru.selrario.plutail.command.SysCommandName
import ru.selrario.plutail.event.sys.PostMessageEvent
import ru.selrario.plutail.event.sys.PreMessageEvent
import ru.selrario.plutail.user.IUser

class MessageHandler : ISysCommandHandler {

    /**
     * Only fires the events: a plug-in's PostMessageEvent listener delivers the message.
     */
    @SysCommandHandler(SysCommandName.PubMsg)
    fun pubMsg(user: IUser, roomId: Int, txt: TextXml) {
        // A false result from call() means the message was cancelled, and PostMessageEvent carries
        // it on as success.
        val success = PreMessageEvent(user, txt.value).call()

        PostMessageEvent(user, txt.value, success).call()
    }
}
