/*
 * Runs one HTTP exchange of an OkHttp call: it writes request headers, reads response headers,
 * opens the response body and hands the connection's raw streams to a websocket. Every IOException
 * on these paths goes through trackFailure before it is rethrown, so the exchange, its finder and
 * its connection all record the failure. The same fields have a second use for the one- and
 * two-argument constructors: addRequestHeader, writeTrailer and putTrailer build a name-to-value
 * map in codec, and addTrailerEntry builds a list in trailers. The failed flag switches the map
 * writes from overwriting to collecting repeated names. addRequestHeader needs a pending String
 * name in finder before it is called.
 */
package app.ui.util

import java.io.IOException
import java.net.SocketException
import java.util.LinkedHashMap
import java.util.Objects
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException
import okio.buffer

class HttpExchange
{
    // Holds the RealCall for the network constructor or the parent exchange, possibly null, for
    // the other two. The network methods cast it to RealCall.
    val call: Any?
    var duplex = false
    // Set by trackFailure or preset by the two-argument constructor. While true, map writes go
    // through putTrailer and keep every value for a repeated name.
    var failed = false

    var eventListener: okhttp3.EventListener? = null
    // Holds the ExchangeFinder on the network path, or a pending name that addRequestHeader reads
    // once and clears.
    var finder: Any? = null
    // Holds the ExchangeCodec for network calls; the map methods instead keep their name-to-value
    // map here, created on first write.
    var codec: Any? = null
    // addTrailerEntry creates a list here when this is null and appends to it.
    var trailers: Any? = null

    // The network constructor stores the four collaborators and seeds trailers with the codec's
    // connection.
    constructor(call: okhttp3.internal.connection.RealCall, eventListener: okhttp3.EventListener, finder: okhttp3.internal.connection.ExchangeFinder, codec: okhttp3.internal.http.ExchangeCodec) {
        this.call = call
        this.eventListener = eventListener
        this.finder = finder
        this.codec = codec
        this.trailers = codec.connection
    }

    // Has no collaborators: call holds the parent, and duplex and failed start false, so map
    // writes overwrite.
    constructor(parent: HttpExchange?) {
        call = parent
        duplex = false
        failed = false
    }

    // Sets duplex to true and presets failed. With failExpected true, every map write uses
    // putTrailer's collecting rule from the start.
    constructor(parent: HttpExchange?, failExpected: Boolean) {
        call = parent
        duplex = true
        failed = failExpected
    }

    /** Puts [value] under [name]; a repeated name collects its values in a list. */
    @Suppress("UNCHECKED_CAST")
    fun putTrailer(value: Any?, name: String) {
        // The cast only succeeds when codec is null or already a map.
        val map = codec as MutableMap<String, Any?>?
        if (map == null) {
            // The first write on an empty exchange stores the value as it is, not wrapped in a
            // list.
            val newMap = LinkedHashMap<String, Any?>()
            codec = newMap
            newMap[name] = value
            return
        }
        // put replaces the entry and returns the old value. A null return means the name was new
        // or held null, and the new single value stays.
        val previous = map.put(name, value)
        if (previous != null) {
            // An existing list gets the value appended and is stored again, replacing the single
            // value that put just wrote. Example: putting a, b, c under "x" gives a, then [a, b],
            // then [a, b, c].
            if (previous is List<*>) {
                (previous as MutableList<Any?>).add(value)
                (codec as MutableMap<String, Any?>)[name] = previous
            } else {
                // A single earlier value becomes a two-element list with the earlier value first.
                val list = ArrayList<Any?>()
                list.add(previous)
                list.add(value)
                (codec as MutableMap<String, Any?>)[name] = list
            }
        }
    }

    // Appends to the list in trailers, creating it on first use. Duplicates and nulls are kept.
    @Suppress("UNCHECKED_CAST")
    fun addTrailerEntry(value: Any?) {
        if (trailers == null) {
            trailers = ArrayList<Any?>()
        }
        (trailers as MutableList<Any?>).add(value)
    }

    // A non-null error is recorded first. The result is whatever call.h returns for this exchange,
    // the flags (requestDone before responseDone) and e.
    fun messageDone(
        responseDone: Boolean, requestDone: Boolean,
        e: IOException?
    ): IOException? {
        if (e != null) {
            trackFailure(e)
        }

        return (call as okhttp3.internal.connection.RealCall).h(this, requestDone, responseDone, e)
    }

    // Checks that K on the call is false and then sets it, calls F.j(), and takes the connection's
    // socket, source and sink, which must not be null.
    @Throws(SocketException::class)
    fun newWebSocketStreams(): okhttp3.internal.ws.RealWebSocket.Streams {
        val call = call as okhttp3.internal.connection.RealCall
        // check throws IllegalStateException on a second call for the same call, because K stays
        // true.
        check(!call.K)
        call.K = true
        call.F.j()

        val connection = (codec as okhttp3.internal.http.ExchangeCodec).connection
        val socket = connection.d!!
        val source = connection.h!!
        val sink = connection.i!!
        // A zero soTimeout is an infinite read timeout, so a long-lived stream waits for data
        // instead of timing out.
        socket.soTimeout = 0
        connection.l()

        return okhttp3.internal.connection.`RealConnection$newWebSocketStreams$1`(source, sink, this)
    }

    // Builds the body from the Content-Type header (null when absent), the codec's reported length
    // and a source wrapped in ResponseBodySource for this exchange. Any IOException is recorded
    // and rethrown.
    @Throws(IOException::class)
    fun openResponseBody(response: okhttp3.Response): okhttp3.internal.http.RealResponseBody {
        return try {
            val contentType: String? = response.header("Content-Type")
            val contentLength: Long = (codec as okhttp3.internal.http.ExchangeCodec).reportedContentLength(response)
            val rawSource = (codec as okhttp3.internal.http.ExchangeCodec).openResponseBodySource(response)
            val source = okhttp3.internal.connection.Exchange.ResponseBodySource(
                this, rawSource, contentLength
            )
            // buffer() wraps the source in an okio BufferedSource, the form that RealResponseBody
            // takes.
            okhttp3.internal.http.RealResponseBody(contentType, contentLength, source.buffer())
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }

    // Reads the name left in finder, and requireNonNull throws if there is none. It clears finder
    // so each name is used once. While failed, the value is collected through putTrailer;
    // otherwise it overwrites any earlier value under that name.
    fun addRequestHeader(value: Any?) {
        val name = finder as String?
        Objects.requireNonNull(name)
        finder = null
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

    // Uses the same storage rule as addRequestHeader, but the name is a parameter, so finder is
    // untouched.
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

    // A null builder from the codec is passed through. A non-null one gets this exchange in its m
    // before it is returned.
    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): okhttp3.Response.Builder? {
        try {
            val result: okhttp3.Response.Builder? = (codec as okhttp3.internal.http.ExchangeCodec).readResponseHeaders(expectContinue)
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
        // Setting failed first makes later map writes on this exchange collect values instead of
        // overwriting.
        failed = true
        (finder as okhttp3.internal.connection.ExchangeFinder).trackFailure(e)
        val connection = (codec as okhttp3.internal.http.ExchangeCodec).connection
        val call = call as okhttp3.internal.connection.RealCall
        // The connection's fields are checked and updated while holding its monitor, so each check
        // and its updates happen as one step for code synchronizing on the same connection.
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
                // connectFailed and the l increment happen only while m is zero; otherwise only j
                // is set.
                if (connection.m == 0) {
                    connection.connectFailed(call.client, connection.route(), e)
                    connection.l++
                }
            }
        }
    }

    // Records the failure and rethrows the same exception, so callers still see the original
    // error.
    @Throws(IOException::class)
    fun writeRequestHeaders(request: okhttp3.Request) {
        try {
            (codec as okhttp3.internal.http.ExchangeCodec).writeRequestHeaders(request)
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }
}
