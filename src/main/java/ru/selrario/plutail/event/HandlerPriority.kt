/*
 * Priority levels an event consumer can declare; consumers default to NORMAL.
 */
package ru.selrario.plutail.event

enum class HandlerPriority {
    HIGH,
    NORMAL,
    LOW
}
