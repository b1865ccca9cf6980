/*
 * The server's view of one client: its identity, its zone and room, its user vars, and the means
 * of writing to it.
 */
package ru.selrario.plutail.user

import ru.selrario.plutail.zone.Room

/**
 * A connected client.
 */
interface IUser {
    /** Unique per connection */
    val id: Int
    /**
     * Empty until login sets it to the nick.
     */
    var name: String
    /** The zone the user logged in to, null before login */
    var zoneName: String?
    var room: Room?
    val userVars: Map<String, Any?>

    /** Writes the text and a terminating `\0` to the client */
    fun sendMessage(message: String)
    fun setUserVars(vararg vars: Pair<String, Any?>)

    /** Sends the user's vars to every user of its room */
    fun updateUserVars()
}
