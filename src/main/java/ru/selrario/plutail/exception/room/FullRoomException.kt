/*
 * Takes no message or cause, so only the type identifies this failure.
 */
package ru.selrario.plutail.exception.room

class FullRoomException : Exception()
