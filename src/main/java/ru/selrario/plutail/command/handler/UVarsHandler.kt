/*
 * Handles the SetUserVars system command by firing a SetUVarsEvent and stopping if its call
 * returns false. Otherwise it stores the received variables on the user and calls updateUserVars.
 */
package ru.selrario.plutail.command.handler

import org.koin.core.component.KoinComponent
import ru.selrario.plutail.command.ISysCommandHandler
import ru.selrario.plutail.command.SysCommandHandler
import ru.selrario.plutail.command.SysCommandName
import ru.selrario.plutail.command.VarsXml
import ru.selrario.plutail.event.sys.SetUVarsEvent
import ru.selrario.plutail.user.IUser
import ru.selrario.plutail.util.DataObjTransform

class UVarsHandler : ISysCommandHandler, KoinComponent {

    @SysCommandHandler(name = SysCommandName.SetUserVars)
    fun setUserVars(user: IUser, roomId: Int, xmlData: VarsXml) {
        val event = SetUVarsEvent(user, xmlData)

        val canceled = !event.call()

        if (canceled) {
            return
        }

        user.setUserVars(
            *xmlData.`var`.orEmpty().map {
                it.n to DataObjTransform.dataObjToValue(it.t, it.value)
            }.toTypedArray()
        )

        // This runs after setUserVars, so it sees the new values.
        user.updateUserVars()
    }

}
