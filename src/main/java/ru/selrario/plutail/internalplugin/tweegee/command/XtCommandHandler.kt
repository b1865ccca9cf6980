/*
 * Tags a handler function with its command name, readable at runtime.
 */
package ru.selrario.plutail.internalplugin.tweegee.command

@Retention(AnnotationRetention.RUNTIME)
annotation class XtCommandHandler(val name: XtCommandName)
