package app.ui.util

import java.io.IOException
import java.net.SocketException
import java.util.LinkedHashMap
import java.util.Objects
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException

class HttpExchange
{
    val call: Any?
    var duplex = false
    var failed = false

    var eventListener: lv.u_2? = null
    var finder: Any? = null
    var codec: Any? = null
    var trailers: Any? = null

    constructor(call: pv.h_2, eventListener: lv.u_2, finder: pv.d_2, codec: qv.d_2) {
        this.call = call
        this.eventListener = eventListener
        this.finder = finder
        this.codec = codec
        this.trailers = codec.h()
    }

    constructor(parent: HttpExchange?) {
        call = parent
        duplex = false
        failed = false
    }

    constructor(parent: HttpExchange?, failExpected: Boolean) {
        call = parent
        duplex = true
        failed = failExpected
    }

    /** Puts [value] under [name]; a repeated name collects its values in a list. */
    @Suppress("UNCHECKED_CAST")
    fun putTrailer(value: Any?, name: String) {
        val map = codec as MutableMap<String, Any?>?
        if (map == null) {
            val newMap = LinkedHashMap<String, Any?>()
            codec = newMap
            newMap[name] = value
            return
        }
        // put stores the new value first. If a non-null value already existed, it is merged back
        // in, so "a"=1 followed by "a"=2 becomes [1, 2]. A stored null is simply replaced.
        val previous = map.put(name, value)
        if (previous != null) {
            if (previous is List<*>) {
                (previous as MutableList<Any?>).add(value)
                (codec as MutableMap<String, Any?>)[name] = previous
            } else {
                val list = ArrayList<Any?>()
                list.add(previous)
                list.add(value)
                (codec as MutableMap<String, Any?>)[name] = list
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun addTrailerEntry(value: Any?) {
        if (trailers == null) {
            trailers = ArrayList<Any?>()
        }
        (trailers as MutableList<Any?>).add(value)
    }

    fun messageDone(
        responseDone: Boolean, requestDone: Boolean,
        e: IOException?
    ): IOException? {
        // The failure is recorded before the call is told the message is done.
        if (e != null) {
            trackFailure(e)
        }

        return (call as pv.h_2).h(this, requestDone, responseDone, e)
    }

    @Throws(SocketException::class)
    fun newWebSocketStreams(): pv.j_2 {
        val call = call as pv.h_2
        // Throws IllegalStateException when K is already set, so this can run only once per call.
        check(!call.K)
        call.K = true
        call.F.j()

        val connection = (codec as qv.d_2).h()
        val socket = connection.d!!
        val source = connection.h!!
        val sink = connection.i!!
        // A timeout of 0 lets reads on the socket block with no time limit.
        socket.soTimeout = 0
        connection.l()

        return pv.j_2(source, sink, this)
    }

    @Throws(IOException::class)
    fun openResponseBody(response: lv.u0_2): lv.w0_2 {
        return try {
            val contentType: String? = lv.u0_2.h(response, "Content-Type")
            val contentLength: Long = (codec as qv.d_2).c(response)
            val rawSource = (codec as qv.d_2).f(response)
            val source = pv.c_2(
                this, rawSource, contentLength
            )
            lv.w0_2(contentType, contentLength, lu.a_2.k(source))
        } catch (e: IOException) {
            // The failure is recorded and the same exception is rethrown.
            trackFailure(e)
            throw e
        }
    }

    fun addRequestHeader(value: Any?) {
        // Takes the pending name from finder and clears it, so every value needs a new name. A
        // missing name throws NullPointerException.
        val name = finder as String?
        Objects.requireNonNull(name)
        finder = null
        // When failed is set, repeated names collect their values. Otherwise the last value wins.
        if (failed) {
            putTrailer(value, name!!)
            return
        }
        if (codec == null) {
            codec = LinkedHashMap<String, Any?>()
        }
        @Suppress("UNCHECKED_CAST")
        (codec as MutableMap<String, Any?>)[name!!] = value
    }

    fun writeTrailer(value: Any?, name: String) {
        if (failed) {
            putTrailer(value, name)
            return
        }
        if (codec == null) {
            codec = LinkedHashMap<String, Any?>()
        }
        @Suppress("UNCHECKED_CAST")
        (codec as MutableMap<String, Any?>)[name] = value
    }

    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): lv.t0_2? {
        try {
            val result: lv.t0_2? = (codec as qv.d_2).g(expectContinue)
            // A null result passes through unchanged. Otherwise it is linked back to this
            // exchange.
            if (result != null) {
                result.m = this
            }

            return result

        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }

    fun trackCallEvent() {
        // The listener callback for this event does nothing.
    }

    /** Records [e] as a failure of this exchange and of its connection. */
    fun trackFailure(e: IOException) {
        failed = true
        (finder as pv.d_2).c(e)
        val connection = (codec as qv.d_2).h()
        val call = call as pv.h_2
        // The connection's counters are updated under its lock.
        synchronized(connection) {
            if (e is StreamResetException) {
                if (e.errorCode == ErrorCode.REFUSED_STREAM) {
                    // Retry REFUSED_STREAM errors once on the same connection.
                    if (++connection.n > 1) {
                        connection.j = true
                        connection.l++
                    }
                } else if (e.errorCode != ErrorCode.CANCEL ||
                    !call.P
                ) {
                    // Keep the connection for CANCEL errors. If the CANCEL was requested by the call,
                    // don't record the failure.
                    connection.j = true
                    connection.l++
                }
            } else if (connection.g == null || e is ConnectionShutdownException) {
                connection.j = true
                // l grows only while m is 0. The flag j is set either way.
                if (connection.m == 0) {
                    pv.k_2.d(call.A, connection.b, e)
                    connection.l++
                }
            }
        }
    }

    @Throws(IOException::class)
    fun writeRequestHeaders(request: lv.p0_2) {
        try {
            (codec as qv.d_2).b(request)
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }
}
