/*
 * Answers verChk with a fixed apiOK for room 0, whatever version the client gives. Because the
 * answer comes at once, the tests send verChk as a marker: anything read before apiOK came from
 * earlier packets.
 */
package ru.selrario.plutail.command.handler

import nl.adaptivity.xmlutil.serialization.XML
import ru.selrario.plutail.command.ISysCommandHandler
import ru.selrario.plutail.command.SysCommandHandler
import ru.selrario.plutail.command.SysCommandName
import ru.selrario.plutail.user.IUser

class VerHandler : ISysCommandHandler {

    @SysCommandHandler(SysCommandName.VerChk)
    fun verChk(user: IUser, roomId: Int, ver: VerXml) {
        val res = ApiOkMsgXml(t = "sys", body = ApiOkBodyXml(action = "apiOK", r = 0))

        user.sendMessage(XML.encodeToString(ApiOkMsgXml.serializer(), res, ""))
    }
}
