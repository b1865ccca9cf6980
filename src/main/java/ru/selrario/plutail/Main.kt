/*
 * Boots the server: it reads the JSON config, puts the shared singletons into Koin, finds the sys
 * command handlers by scanning the classpath, starts the internal plug-in, and then accepts TCP
 * clients forever with one thread each. Each connection thread cuts its stream at zero bytes into
 * packets and hands them in order to its own PacketHandler. When the stream ends, the thread takes
 * the user out of its zone and room. startKoin has to run first, because the registry lookup and
 * every PacketHandler inject from it.
 */
package ru.selrario.plutail

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread
import kotlin.reflect.KClass
import kotlinx.serialization.json.Json
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.reflections.Reflections
import org.reflections.scanners.Scanners
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import ru.selrario.plutail.command.ISysCommandHandler
import ru.selrario.plutail.command.ISysCommandRegistry
import ru.selrario.plutail.command.PacketHandler
import ru.selrario.plutail.command.SysCommandRegistry
import ru.selrario.plutail.config.ConfigData
import ru.selrario.plutail.internalplugin.InternalPluginLoader
import ru.selrario.plutail.plugin.IPluginManager
import ru.selrario.plutail.plugin.PluginManager
import ru.selrario.plutail.user.User
import ru.selrario.plutail.zone.IZoneManager
import ru.selrario.plutail.zone.ZoneManager

/**
 * Starts the server with config.json, or the config file given as the first argument.
 */
fun main(args: Array<String>) {
    // With no argument, getOrElse falls back to config.json in the working directory. A missing
    // file or bad JSON throws here, so the server never starts.
    val config = Json.decodeFromString<ConfigData>(File(args.getOrElse(0) { "config.json" }).readText())
    val logger = LoggerFactory.getLogger("plutail")

    // Each single is built once, on its first get, and every connection thread shares it.
    startKoin {
        modules(module {
            single<Logger> { logger }
            single { config }
            single<IPluginManager> { PluginManager() }
            single<IZoneManager> { ZoneManager() }
            single<ISysCommandRegistry> { SysCommandRegistry() }
        })
    }

    val registry = GlobalContext.get().get<ISysCommandRegistry>()
    // Only this package is scanned, so a handler class anywhere else is never registered.
    val handlers = Reflections("ru.selrario.plutail.command.handler")
        .get(Scanners.SubTypes.of(ISysCommandHandler::class.java).asClass<ISysCommandHandler>())
    for (it in handlers) {
        // The scan yields Class<out ISysCommandHandler>, and the cast gives the exact KClass type
        // that registerHandlers takes.
        @Suppress("UNCHECKED_CAST")
        registry.registerHandlers(it.kotlin as KClass<ISysCommandHandler>)
    }

    InternalPluginLoader.init()

    val server = ServerSocket(config.tcpPort)
    logger.info("Listening on port {}", config.tcpPort)
    // The loop never ends, so the main thread spends the rest of the process blocked in accept.
    while (true) {
        val socket = server.accept()
        // Every client gets its own thread, so a client that stalls holds up only its own packets.
        thread { serve(socket, logger) }
    }
}

/**
 * Reads one connection: the bytes up to each `\0` are one UTF-8 packet. When the socket ends,
 * the user leaves its zone and room.
 */
private fun serve(socket: Socket, logger: Logger) {
    val user = User(socket.getOutputStream())
    val packetHandler = PacketHandler(user)
    // Holds the bytes of the current packet only. It is reset at each terminator, so one packet
    // never leaks into the next.
    val packet = ByteArrayOutputStream()

    try {
        socket.getInputStream().buffered().use { input ->
            var b = input.read()
            // read() returns -1 at end of stream. Any bytes after the last zero are dropped
            // without being handled.
            while (b >= 0) {
                if (b == 0) {
                    // Decoding only at the terminator keeps a multi-byte UTF-8 character whole,
                    // even when its bytes arrive in separate reads.
                    val text = packet.toString(Charsets.UTF_8)
                    packet.reset()
                    try {
                        packetHandler.handle(text)
                    } catch (e: Exception) {
                        // A failing packet is logged and dropped, and the connection stays open
                        // for the next one.
                        logger.error("Packet of user {} failed: {}", user.id, text, e)
                    }
                } else {
                    packet.write(b)
                }
                b = input.read()
            }
        }
    } catch (e: IOException) {
        logger.debug("Connection of user {} broke", user.id, e)
    } finally {
        // Only a logged-in user has a zoneName. removeUser also takes the user out of its room,
        // which tells the room and the zone.
        user.zoneName?.let { GlobalContext.get().get<IZoneManager>().getZoneByName(it)?.removeUser(user) }
        socket.close()
    }
}
