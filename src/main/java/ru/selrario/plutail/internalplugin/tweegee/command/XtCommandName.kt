/*
 * XtListener compares the command part of an xt message with wireName exactly.
 */
package ru.selrario.plutail.internalplugin.tweegee.command

/**
 * Xt commands, each with the name the client writes after the zone in `%xt%`.
 */
enum class XtCommandName(val wireName: String) {
    Ping("ping")
}
