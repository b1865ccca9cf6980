package ru.selrario.plutail.command

/**
 * Marker type: its implementations in the handler package are registered at start.
 */
interface ISysCommandHandler
