/*
 * Labels a handler with its SysCommandName; RUNTIME retention lets reflection read the label at
 * run time.
 */
package ru.selrario.plutail.command

@Retention(AnnotationRetention.RUNTIME)
annotation class SysCommandHandler(val name: SysCommandName)
