/*
 * Registers one built-in Tweegee plugin with the plugin manager that Koin injects, and does so
 * only when init is called. The plugin is built from a fixed PluginConfig, a null second argument
 * and a fixed name string.
 */
package ru.selrario.plutail.internalplugin

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.selrario.plutail.internalplugin.tweegee.Tweegee
import ru.selrario.plutail.plugin.IPluginManager
import ru.selrario.plutail.plugin.PluginConfig

object InternalPluginLoader : KoinComponent {
    /**
     * Koin's inject is lazy, so the manager is looked up on first use inside init, and an
     * IPluginManager definition must be available by then.
     */
    private val pluginManager: IPluginManager by inject()

    fun init() {
        // Each init call builds a new Tweegee instance and hands it over.
        pluginManager.loadPlugin(
            Tweegee(
                PluginConfig(
                    "Tvidi",
                    "Tvidi server",
                    "1.0",
                    arrayListOf("ExampleDev"),
                    ""
                ),
                null,
                "TweegeeWorldsRU"
            )
        )
    }
}
