/*
 * This empty marker type is how the handler scan finds classes.
 */
package ru.selrario.plutail.internalplugin.tweegee.command

interface IXtCommandHandler
