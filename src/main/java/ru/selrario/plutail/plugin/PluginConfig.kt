package ru.selrario.plutail.plugin

/**
 * Описание плагина
 */
data class PluginConfig(
    val name: String,
    val description: String,
    val version: String,
    val authors: ArrayList<String>,
    val mainClass: String
)
