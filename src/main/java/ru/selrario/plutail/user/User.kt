/*
 * A connected client over its socket's output stream. Ids come from one shared counter. Writes are
 * synchronized on the stream, so messages from different threads don't interleave. Vars sit in an
 * insertion-ordered map, which updateUserVars encodes and sends to the whole room.
 */
package ru.selrario.plutail.user

import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicInteger
import nl.adaptivity.xmlutil.serialization.XML
import ru.selrario.plutail.command.UserIdXml
import ru.selrario.plutail.command.VarsXml
import ru.selrario.plutail.util.DataObjTransform
import ru.selrario.plutail.zone.Room

class User(private val output: OutputStream) : IUser {
    /**
     * The first user gets 1, the next 2, and so on. Ids are not reused unless the Int counter
     * wraps.
     */
    override val id = lastId.incrementAndGet()
    override var name = ""
    override var zoneName: String? = null
    override var room: Room? = null

    /**
     * Insertion order is kept, so uVarsUpdate and joinOK list the vars in the order they were
     * first set.
     */
    private val vars = LinkedHashMap<String, Any?>()
    /**
     * Returns a copy taken under the lock, so a caller can iterate it while another thread sets
     * vars.
     */
    override val userVars: Map<String, Any?>
        get() = synchronized(vars) { LinkedHashMap(vars) }

    override fun sendMessage(message: String) {
        try {
            synchronized(output) {
                output.write((message + "\u0000").toByteArray())
                output.flush()
            }
        } catch (e: IOException) {
            // The client is gone; its own connection thread takes it out of its zone.
        }
    }

    override fun setUserVars(vararg vars: Pair<String, Any?>) {
        synchronized(this.vars) { this.vars.putAll(vars) }
    }

    override fun updateUserVars() {
        // A user who is in no room sends nothing.
        val room = room ?: return
        val res = UpdateVarsMsgXml(
            t = "sys",
            body = UpdateVarsBodyXml(
                action = "uVarsUpdate",
                r = room.id,
                vars = VarsXml(DataObjTransform.paramsToDataObj(userVars)),
                user = UserIdXml(id)
            )
        )
        val data = XML.encodeToString(UpdateVarsMsgXml.serializer(), res, "")

        room.users.forEach { it.sendMessage(data) }
    }

    companion object {
        private val lastId = AtomicInteger()
    }
}
