/*
 * PacketHandler compares the action attribute with wireName exactly. An action with no entry is
 * logged and dropped.
 */
package ru.selrario.plutail.command

/**
 * Sys actions, each with the name the client writes in `<body action>`.
 */
enum class SysCommandName(val wireName: String) {
    VerChk("verChk"),
    Login("login"),
    GetRoomList("getRmList"),
    JoinRoom("joinRoom"),
    PubMsg("pubMsg"),
    SetUserVars("setUvars")
}
