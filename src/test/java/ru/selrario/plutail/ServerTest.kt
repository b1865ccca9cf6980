/*
 * Tests the whole server end to end. A daemon thread runs main with the default config, and each
 * test opens raw TCP clients that end packets with a zero byte and read replies up to the next
 * zero. All tests share one server and zone, so they use their own nicks and close every client,
 * and close waits until the server has removed the user. The tests expect port 9339, zone
 * TweegeeWorldsRU, room 1 named Square with vars, and room 3 private with room for two.
 */
package ru.selrario.plutail

import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.net.Socket
import kotlin.concurrent.thread
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.koin.core.context.GlobalContext
import ru.selrario.plutail.event.Event
import ru.selrario.plutail.event.HandlerPriority
import ru.selrario.plutail.event.IEventConsumer
import ru.selrario.plutail.event.sys.PostMessageEvent
import ru.selrario.plutail.event.sys.PreAuthEvent
import ru.selrario.plutail.event.sys.PreMessageEvent
import ru.selrario.plutail.plugin.IPluginManager
import ru.selrario.plutail.plugin.Plugin
import ru.selrario.plutail.plugin.PluginConfig
import ru.selrario.plutail.user.User

/**
 * Talks to the server that main starts with config.json, over TCP.
 */
class ServerTest {
    class Client {
        /**
         * The five-second read timeout turns a missing reply into an exception instead of a hung
         * test.
         */
        private val socket = Socket("127.0.0.1", 9339).apply { soTimeout = 5000 }
        private val input = socket.getInputStream()
        var id = 0

        fun send(packet: String) = socket.getOutputStream().write("$packet\u0000".toByteArray())

        /**
         * Builds the envelope PacketHandler expects: msg, then body with action and r, then an
         * optional single child.
         */
        fun sys(action: String, r: Int, body: String = "") = send("<msg t='sys'><body action='$action' r='$r'>$body</body></msg>")

        /**
         * Reads one message byte by byte up to its zero terminator. End of stream before the
         * terminator throws EOFException.
         */
        fun read(): String {
            val out = ByteArrayOutputStream()
            while (true) {
                when (val b = input.read()) {
                    -1 -> throw EOFException()
                    0 -> return out.toString(Charsets.UTF_8)
                    else -> out.write(b)
                }
            }
        }

        /** The messages up to the first that holds [marker], which is the last */
        fun until(marker: String): List<String> {
            val messages = mutableListOf(read())
            // Messages without the marker, such as broadcasts caused by other clients, are kept
            // but read past.
            while (marker !in messages.last()) messages.add(read())
            return messages
        }

        /** What arrives before the answer to a verChk sent now */
        fun quiet(): List<String> {
            sys("verChk", 0, "<ver v='165' />")
            // verChk is answered at once, and one connection's packets are handled in order, so
            // everything before apiOK came from earlier packets.
            return until("apiOK").dropLast(1)
        }

        fun login(nick: String): Client {
            sys("login", 0, "<login z='TweegeeWorldsRU'><nick><![CDATA[$nick]]></nick><pword><![CDATA[pw]]></pword></login>")
            // Takes the first number in logOK's id attribute. A refused login never gets logOK, so
            // this ends in the read timeout.
            id = Regex("id=\"(\\d+)\"").find(until("logOK").last())!!.groupValues[1].toInt()
            return this
        }

        fun join(room: Int): String {
            sys("joinRoom", -1, "<room id='$room' pwd='' spec='0' leave='1' old='-1' />")
            // Both joinOK and joinKO contain "join after the action's quote, so this returns
            // whichever reply comes.
            return until("\"join").last()
        }

        /** Returns once the server has closed its side, so the user has left */
        fun close() {
            // Shutting the output ends the server's read loop. The server then removes the user
            // and closes its socket, which ends the drain below.
            socket.shutdownOutput()
            while (input.read() >= 0) continue
            socket.close()
        }
    }

    class Listener<T : Event>(
        override val eventClass: Class<T>,
        override val priority: HandlerPriority,
        val action: (T) -> Unit
    ) : IEventConsumer<T> {
        override fun onEvent(event: T) = action(event)
    }

    /**
     * Its listeners register themselves through registerEvents, so it never needs loading.
     */
    object TestPlugin : Plugin(PluginConfig("test", "", "", arrayListOf(), ""), null)

    companion object {
        @JvmStatic
        @BeforeAll
        fun start() {
            // main never returns, so it runs on a daemon thread that ends with the test JVM.
            thread(isDaemon = true) { main(arrayOf()) }
            // Polls the port up to 100 times, 100 ms apart, until main has bound it.
            repeat(100) {
                if (runCatching { Socket("127.0.0.1", 9339).close() }.isSuccess) return
                Thread.sleep(100)
            }
        }
    }

    /** Logged-in clients, each joined to [room] in turn */
    private fun inRoom(room: Int, vararg nicks: String) = nicks.map { Client().login(it).apply { join(room) } }

    /**
     * Matches the <u> element that Zone sends for a user, with empty vars unless others are given.
     */
    private fun userXml(c: Client, nick: String, vars: String = "<vars />") =
        "<u i=\"${c.id}\" m=\"0\" s=\"0\"><n><![CDATA[$nick]]></n>$vars</u>"

    @Test
    fun verChkIsAnsweredAfterBadPackets() {
        val a = Client()
        // Neither the garbage nor the unknown action gets a reply or closes the connection, so the
        // next read is the answer to verChk.
        a.send("garbage")
        a.sys("noSuchAction", 0)
        a.sys("verChk", 0, "<ver v='165' />")
        assertEquals("<msg t=\"sys\"><body action=\"apiOK\" r=\"0\" /></msg>", a.read())
        a.close()
    }

    @Test
    fun loginGivesIdsAndACancelledLoginStaysOut() {
        // Stays registered for the rest of the run. It cancels only the nick "banned", so other
        // tests log in.
        TestPlugin.registerEvents(Listener(PreAuthEvent::class.java, HandlerPriority.NORMAL) {
            if (it.username == "banned") it.isCanceled = true
        })
        val a = Client()
        a.sys("login", 0, "<login z='TweegeeWorldsRU'><nick><![CDATA[bob]]></nick><pword><![CDATA[x]]></pword></login>")
        val ok = a.read()
        val b = Client().login("bea")
        // Ids follow accept order, so b, connected right after a, has a's id plus one.
        assertEquals("<msg t=\"sys\"><body action=\"logOK\" r=\"0\"><login id=\"${b.id - 1}\" mod=\"0\" n=\"bob\" /></body></msg>", ok)

        val c = Client()
        c.sys("login", 0, "<login z='TweegeeWorldsRU'><nick><![CDATA[banned]]></nick><pword><![CDATA[x]]></pword></login>")
        // With the login refused, the user is in no zone, and no room list is expected back.
        c.sys("getRmList", -1)
        assertEquals(listOf<String>(), c.quiet())
        listOf(a, b, c).forEach { it.close() }
    }

    @Test
    fun roomListFollowsConfigAndUserCount() {
        val a = Client().login("ann")
        a.sys("getRmList", -1)
        val list = a.until("rmList").last()
        // Room 1 must carry both config vars: topic typed s and season typed n.
        assertTrue("<rm id=\"1\" priv=\"0\" temp=\"0\" game=\"0\" ucnt=\"0\" maxu=\"50\" maxs=\"0\"><n><![CDATA[Square]]></n>" +
            "<vars><var n=\"topic\" t=\"s\">Welcome</var><var n=\"season\" t=\"n\">3</var></vars></rm>" in list, list)
        assertTrue("<rm id=\"3\" priv=\"1\" temp=\"0\" game=\"0\" ucnt=\"0\" maxu=\"2\"" in list, list)

        val b = Client().login("ben")
        b.join(1)
        a.sys("getRmList", -1)
        assertTrue("<rm id=\"1\" priv=\"0\" temp=\"0\" game=\"0\" ucnt=\"1\"" in a.until("rmList").last())
        listOf(a, b).forEach { it.close() }
    }

    @Test
    fun joinAndMoveTellTheRoomsAndTheZone() {
        val a = Client().login("ann")
        val b = Client().login("ben")
        // a joins first and so has pid 1. b's joinOK then shows pid 2 and both users in joining
        // order.
        a.join(2)
        assertEquals("<msg t=\"sys\"><body action=\"joinOK\" r=\"2\"><pid id=\"2\" /><vars /><uLs>" +
            userXml(a, "ann") + userXml(b, "ben") + "</uLs></body></msg>", b.join(2))
        assertEquals("<msg t=\"sys\"><body action=\"uER\" r=\"2\">${userXml(b, "ben")}</body></msg>", a.until("uER").last())
        // Every zone user gets uCount, so waiting for u="2" skips the u="1" from a's own join.
        a.until("<body action=\"uCount\" r=\"2\" u=\"2\" />")

        b.join(1)
        // Moving b sends userGone to room 2, then uCount for room 2, then uCount for room 1.
        assertEquals("<msg t=\"sys\"><body action=\"userGone\" r=\"2\"><user id=\"${b.id}\" /></body></msg>", a.until("userGone").last())
        a.until("<body action=\"uCount\" r=\"2\" u=\"1\" />")
        a.until("<body action=\"uCount\" r=\"1\" u=\"1\" />")
        listOf(a, b).forEach { it.close() }
    }

    @Test
    fun fullOrUnknownRoomIsRefusedAndTheUserStays() {
        // Room 3 holds two users, so ann and ben fill it.
        val (a, b) = inRoom(3, "ann", "ben")
        val (c) = inRoom(2, "cid")
        assertEquals("<msg t=\"sys\"><body action=\"joinKO\" r=\"-1\"><error msg=\"Room is full\" /></body></msg>", c.join(3))
        assertEquals("<msg t=\"sys\"><body action=\"joinKO\" r=\"-1\"><error msg=\"Room not found\" /></body></msg>", c.join(4))
        // c's message still reaches room 2, so the refused joins left c where it was.
        c.sys("pubMsg", 2, "<txt><![CDATA[still here]]></txt>")
        assertTrue("r=\"2\"><txt><![CDATA[still here]]>" in c.until("pubMsg").last())
        listOf(a, b, c).forEach { it.close() }
    }

    @Test
    fun disconnectLeavesTheRoom() {
        val (a, b) = inRoom(2, "ann", "ben")
        // close returns only after the server's side has closed, and by then the userGone has been
        // sent.
        b.close()
        assertEquals("<msg t=\"sys\"><body action=\"userGone\" r=\"2\"><user id=\"${b.id}\" /></body></msg>", a.until("userGone").last())
        a.until("<body action=\"uCount\" r=\"2\" u=\"1\" />")
        a.close()
    }

    @Test
    fun pubMsgReachesTheSendersRoomOnly() {
        val (a, b) = inRoom(2, "ann", "ben")
        val (c) = inRoom(1, "cid")
        a.sys("pubMsg", 2, "<txt><![CDATA[hello <all>]]></txt>")
        val expected = "<msg t=\"sys\"><body action=\"pubMsg\" r=\"2\"><txt><![CDATA[hello <all>]]></txt><user id=\"${a.id}\" /></body></msg>"
        assertEquals(expected, a.until("pubMsg").last())
        assertEquals(expected, b.until("pubMsg").last())
        // c is in room 1, so no pubMsg reaches it before its own apiOK.
        assertTrue(c.quiet().none { "pubMsg" in it })
        listOf(a, b, c).forEach { it.close() }
    }

    @Test
    fun setUvarsUpdatesTheRoomAndLaterJoiners() {
        val (a, b) = inRoom(2, "ann", "ben")
        a.sys("setUvars", 2, "<vars><var n='score' t='n'><![CDATA[5]]></var><var n='speed' t='n'><![CDATA[2.5]]></var>" +
            "<var n='ready' t='b'><![CDATA[1]]></var><var n='hat' t='s'><![CDATA[red]]></var></vars>")
        // The vars come back in the order they were sent, as plain text without CDATA, and 2.5
        // keeps its fraction.
        val vars = "<vars><var n=\"score\" t=\"n\">5</var><var n=\"speed\" t=\"n\">2.5</var>" +
            "<var n=\"ready\" t=\"b\">1</var><var n=\"hat\" t=\"s\">red</var></vars>"
        val expected = "<msg t=\"sys\"><body action=\"uVarsUpdate\" r=\"2\">$vars<user id=\"${a.id}\" /></body></msg>"
        assertEquals(expected, a.until("uVarsUpdate").last())
        assertEquals(expected, b.until("uVarsUpdate").last())

        val c = Client().login("cid")
        // A user who joins later sees a's vars in the user list of joinOK.
        assertTrue(userXml(a, "ann", vars) in c.join(2))
        listOf(a, b, c).forEach { it.close() }
    }

    @Test
    fun listenersRunByPriorityAndCanCancelAMessage() {
        val order = mutableListOf<String>()
        TestPlugin.registerEvents(
            Listener(PostMessageEvent::class.java, HandlerPriority.LOW) { if (it.text == "order") order.add("low") },
            Listener(PostMessageEvent::class.java, HandlerPriority.HIGH) { if (it.text == "order") order.add("high") },
            Listener(PreMessageEvent::class.java, HandlerPriority.NORMAL) { if (it.text == "blocked") it.isCanceled = true },
        )
        // Raised directly on the bus with a user that writes to memory. MessageListener also runs
        // but sends nothing, since success is false.
        GlobalContext.get().get<IPluginManager>().invokeEvent(PostMessageEvent(User(ByteArrayOutputStream()), "order", false))
        // HIGH runs before LOW even though LOW was registered first.
        assertEquals(listOf("high", "low"), order)

        val (a) = inRoom(2, "ann")
        // The NORMAL PreMessageEvent listener cancels this text, so MessageListener gets success
        // false and sends no pubMsg.
        a.sys("pubMsg", 2, "<txt><![CDATA[blocked]]></txt>")
        assertTrue(a.quiet().none { "pubMsg" in it })
        a.close()
    }

    @Test
    fun xtPingIsAnsweredInItsZoneOnly() {
        val a = Client()
        // No login comes first: an xt command needs only the right zone.
        a.send("%xt%TweegeeWorldsRU%ping%2%1700000000%")
        assertEquals("%xt%ping%2%1700000000%", a.read())
        // Both the other zone and the unknown command go unanswered.
        a.send("%xt%OtherZone%ping%2%1%")
        a.send("%xt%TweegeeWorldsRU%noSuchCommand%2%1%")
        assertEquals(listOf<String>(), a.quiet())
        a.close()
    }
}
