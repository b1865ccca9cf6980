/*
 * Handles the xt ping command. XtListener converts the room id to Int and the time to Long from
 * the message parts before calling it.
 */
package ru.selrario.plutail.internalplugin.tweegee.command.handler

import ru.selrario.plutail.internalplugin.tweegee.command.IXtCommandHandler
import ru.selrario.plutail.internalplugin.tweegee.command.XtCommandHandler
import ru.selrario.plutail.internalplugin.tweegee.command.XtCommandName
import ru.selrario.plutail.user.IUser

class PingHandler : IXtCommandHandler {

    /**
     * Sends the client's time back as `%xt%ping%<roomId>%<time>%`.
     */
    @XtCommandHandler(XtCommandName.Ping)
    fun ping(user: IUser, roomId: Int, time: Long) {
        // The reply has no zone part, unlike the incoming %xt% message.
        user.sendMessage("%xt%ping%$roomId%$time%")
    }
}
