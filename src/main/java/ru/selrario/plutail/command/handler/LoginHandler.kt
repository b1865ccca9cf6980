/*
 * Handles the login sys command. PreAuthEvent can refuse it. Otherwise the user takes the nick as
 * its name, is added to the zone named in the packet and gets logOK with its id, and then
 * PostAuthEvent fires.
 */
package ru.selrario.plutail.command.handler

import nl.adaptivity.xmlutil.serialization.XML
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.selrario.plutail.command.ISysCommandHandler
import ru.selrario.plutail.command.SysCommandHandler
import ru.selrario.plutail.command.SysCommandName
import ru.selrario.plutail.event.sys.PostAuthEvent
import ru.selrario.plutail.event.sys.PreAuthEvent
import ru.selrario.plutail.user.IUser
import ru.selrario.plutail.zone.IZoneManager

class LoginHandler : ISysCommandHandler, KoinComponent {
    private val zoneManager: IZoneManager by inject()

    /**
     * The order of steps matters. The name is set before logOK is built, so n carries it. addUser
     * sets zoneName before PostAuthEvent, so that event's listeners see the zone.
     */
    @SysCommandHandler(SysCommandName.Login)
    fun login(user: IUser, roomId: Int, login: LoginXml) {
        // A listener that cancels the event refuses the login: the user stays out of the zone.
        if (!PreAuthEvent(user, login.nick, login.pword).call()) {
            return
        }

        user.name = login.nick
        zoneManager.getZoneByName(login.z)!!.addUser(user)

        val res = LoginMsgXml(
            t = "sys",
            body = LoginBodyXml(action = "logOK", r = 0, login = LoginResXml(id = user.id, mod = 0, n = user.name))
        )
        user.sendMessage(XML.encodeToString(LoginMsgXml.serializer(), res, ""))

        PostAuthEvent(user).call()
    }
}
