/*
 * Stand-in for the app's backend: the auth, media, rooms, files, forms, branding, chat and badges
 * hosts on one loopback port (their paths do not overlap), with the chat and badges websockets.
 * Its state lives in memory, seeded from stubs/test/resources/stubs/seed.json. A sign-in checks
 * the seeded credentials and hands out tokens that every later call must carry; what the app
 * sends (messages, flags, submissions, form responses, device tokens, subscriptions) is kept and
 * read back. The start command and the tests run it.
 */
package stubs.server

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class StubServer {

    /** One call as a handler sees it: path parameters, query, the JSON body and the signed-in user. */
    class Call(
        val request: RecordedRequest,
        val params: Map<String, String>,
        val user: JsonObject?
    ) {
        val url: HttpUrl = request.requestUrl!!
        val text: String = request.body.clone().readUtf8()
        val body: JsonObject by lazy {
            runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { formBody() }
        }

        fun query(name: String): String? = url.queryParameter(name)

        /**
         * A form-encoded or multipart body read as name -> value; a name the body repeats (as a
         * form response repeats its answers' parts) holds all its values in order, as an array.
         */
        private fun formBody() = JsonObject().apply {
            Regex("name=\"([^\"]+)\"(?:; filename=\"([^\"]+)\")?\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)").findAll(text)
                .forEach { part ->
                    val (name, file, given) = part.destructured
                    // A file part (an upload) is kept as its file's name.
                    val value = file.ifEmpty { given }
                    when (val kept = get(name)) {
                        null -> addProperty(name, value)
                        is JsonArray -> kept.add(value)
                        else -> add(name, JsonArray().apply { add(kept); add(value) })
                    }
                }
            if (size() == 0) text.split('&').filter { '=' in it }.forEach {
                addProperty(java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8"),
                    java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8"))
            }
        }
    }

    private class Route(val method: String, template: String, val public: Boolean, val handle: (Call) -> MockResponse) {
        val names = Regex("[{\\[](\\w+)[}\\]]").findAll(template).map { it.groupValues[1] }.toList()
        val pattern = Regex("/?" + Regex("[{\\[]\\w+[}\\]]").split(template.trimStart('/')).joinToString("([^/]+?)") { Regex.escape(it) })
    }

    private val gson = Gson()
    private val server = MockWebServer()
    private val routes = mutableListOf<Route>()
    private val tokens = mutableMapOf<String, JsonObject>()
    private val chatSockets = CopyOnWriteArrayList<WebSocket>()
    /** Runs once while a thread's messages page is answered, after the page is read (set by tests). */
    @Volatile var whileMessagesPage: (() -> Unit)? = null
    /** Runs once before a posted chat message is stored (set by tests; throwing answers the post with an error). */
    @Volatile var beforeMessagePost: (() -> Unit)? = null
    /** Runs once before the request of that path is answered (set by tests: an answer slow to come). */
    val beforeAnswer = java.util.concurrent.ConcurrentHashMap<String, () -> Unit>()
    /** While set, every request fails as with the device's network off: the connection drops before an answer (the start's `network off`). */
    @Volatile var offline = false
    /** The chat subscriptions: socket, subscription id and the monitored (id, chan) pairs. */
    val chatSubscriptions = CopyOnWriteArrayList<Triple<WebSocket, String, List<Pair<String, Int>>>>()
    private val badgeSockets = CopyOnWriteArrayList<Pair<WebSocket, String>>()
    /** The user of each badges socket (its subscription's user_id variable). */
    private val badgeUsers = java.util.concurrent.ConcurrentHashMap<WebSocket, String>()

    /** The in-memory state: one member a collection, as seeded. */
    val store: JsonObject = javaClass.getResourceAsStream("/stubs/seed.json")!!.reader().use {
        JsonParser.parseReader(it).asJsonObject
    }

    /** The requests being answered now (the start waits until there are none). */
    val inFlight = java.util.concurrent.atomic.AtomicInteger()

    /** Each request answered, in order, as "METHOD path?query status body" (the start prints them). */
    val taken = CopyOnWriteArrayList<String>()

    /** The root URL that every host of the app points at. */
    val url: String get() = server.url("/").toString()

    fun start(): StubServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                inFlight.incrementAndGet()
                try {
                    val response = answer(request)
                    val url = request.requestUrl!!
                    // A file's bytes (an upload) are printed as their count.
                    val text = request.getHeader("Content-Type")?.let { "json" in it || "text" in it || "urlencoded" in it } ?: true
                    val body = if (text) request.body.clone().readUtf8().replace(Regex("\\s+"), " ").take(160) else "(${request.bodySize} bytes)"
                    taken += "${request.method} ${url.encodedPath}${url.encodedQuery?.let { "?$it" } ?: ""} ${if (offline) "(no network)" else response.status.split(' ')[1]} $body".trim()
                    return response
                } finally {
                    inFlight.decrementAndGet()
                }
            }
        }
        server.start(java.net.InetAddress.getLoopbackAddress(), 0)
        return this
    }

    fun shutdown() = server.shutdown()

    /** Points every host setting of the app at this server, before the app first reads them. */
    fun pointAt(application: android.app.Application) {
        val ws = url.replaceFirst("http", "ws")
        val encrypted = app.flags.EncryptedSettings(application).encryptedPrefs.edit()
        ENCRYPTED_HOSTS.forEach { encrypted.putString(it, url) }
        // The chat API is on the rooms host (a name of this machine in stubs/test/resources/hosts), as the app's rooms requests expect.
        encrypted.putString("chat_url", server.url("/").newBuilder().host("rooms-api.localhost").build().toString())
        // The media API is on a host whose requests the app's UrlParamInterceptor fills with the current school (the hosts file names it too).
        encrypted.putString("pages_url", server.url("/").newBuilder().host("media.appsync-api.localhost").build().toString())
        encrypted.putString("ws_chat_url", ws + "chat").putString("graphql_websockets_url", ws + "chat")
            .putString("badges_url", url + "graphql").commit()
        val plain = application.getSharedPreferences(application.packageName + "_preferences", android.content.Context.MODE_PRIVATE).edit()
        PLAIN_HOSTS.forEach { plain.putString(it, url) }
        plain.commit()
    }

    companion object {
        /** The settings that hold the app's base URLs: in EncryptedSettings, and in the plain preferences. */
        val ENCRYPTED_HOSTS = listOf("auth_url", "chat_url", "rooms_url", "pages_url", "files_url")
        val PLAIN_HOSTS = listOf("forms_url", "forms_branding_url")
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath
        if (offline) return MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AFTER_REQUEST)
        beforeAnswer.remove(path)?.invoke()
        if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) return socket(request)
        val user = bearer(request)
        for (route in routes) {
            if (route.method != request.method) continue
            val match = route.pattern.matchEntire(path) ?: continue
            if (!route.public && user == null) return status(401, "unauthorized")
            val params = route.names.zip(match.groupValues.drop(1).map { java.net.URLDecoder.decode(it, "UTF-8") }).toMap()
            return runCatching { route.handle(Call(request, params, user)) }
                .getOrElse { status(422, it.message ?: "invalid request") }
        }
        return status(404, "no route for ${request.method} $path")
    }

    /** The user of the Bearer token in the Authorization header (or the `token` query parameter). */
    private fun bearer(request: RecordedRequest): JsonObject? {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
            ?: request.requestUrl?.queryParameter("token")
        return token?.let { tokens[it] }
    }

    // ---- answers ----

    fun json(value: Any?, code: Int = 200): MockResponse = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json").setBody(if (value is JsonElement) value.toString() else gson.toJson(value))

    /** An error: the message is the status line's reason, which the app shows, and the body's "error". */
    fun status(code: Int, message: String) = json(JsonObject().apply { addProperty("error", message) }, code).setStatus("HTTP/1.1 $code $message")

    fun collection(name: String): JsonArray = store.getAsJsonArray(name) ?: JsonArray().also { store.add(name, it) }

    /** The items of a collection whose members equal the given values (compared as strings). */
    fun where(name: String, vararg filters: Pair<String, String?>): List<JsonObject> = collection(name)
        .map { it.asJsonObject }
        .filter { item -> filters.all { (k, v) -> v == null || item.get(k)?.takeUnless { it is JsonNull }?.asString == v } }

    /** One page of items, with the page number from `page`/`page_no` and the size from `per_page`/`limit`/`page_size`. */
    fun page(call: Call, items: List<JsonObject>, defaultSize: Int = 20): Pair<List<JsonObject>, JsonObject> {
        val size = (call.query("per_page") ?: call.query("limit") ?: call.query("page_size"))?.toIntOrNull() ?: defaultSize
        val number = (call.query("page") ?: call.query("page_no"))?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val pages = maxOf(1, (items.size + size - 1) / size)
        val meta = JsonObject().apply {
            addProperty("current_page", number); addProperty("total_pages", pages); addProperty("total_count", items.size)
        }
        return items.drop((number - 1) * size).take(size) to meta
    }

    fun matches(item: JsonObject, text: String?, vararg fields: String) = text.isNullOrBlank() ||
        fields.any { item.get(it)?.takeUnless { e -> e is JsonNull }?.asString?.contains(text, ignoreCase = true) == true }

    fun wrap(name: String, value: Any?, meta: JsonObject? = null) = JsonObject().apply {
        add(name, gson.toJsonTree(value)); meta?.let { add("meta", it) }
    }

    fun newId(): String = UUID.randomUUID().toString()

    /** The time now as a server writes it: UTC, to the millisecond (the app reads three fraction digits). */
    fun now(): String = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now())

    fun route(method: String, template: String, public: Boolean = false, handle: (Call) -> MockResponse) {
        routes += Route(method, template, public, handle)
    }

    // ---- sign-in ----

    /** A signed-in session: an id token whose payload the app reads, and a refresh token. */
    fun session(user: JsonObject): JsonObject {
        fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val claims = JsonObject().apply {
            add("sub", user.get("id")); add("email", user.get("email")); add("avatar", user.get("avatar"))
            add("client", user.get("client")); add("pending_terms_of_use", user.get("pending_terms_of_use"))
            add("roles", JsonObject().apply { add("rooms_role", user.get("rooms_role")) })
        }
        val idToken = b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(claims.toString()) + "." + b64(newId())
        val refresh = newId()
        tokens[idToken] = user
        tokens["refresh:$refresh"] = user
        return JsonObject().apply {
            addProperty("access_token", idToken); addProperty("id_token", idToken); addProperty("refresh_token", refresh)
            addProperty("created_at", System.currentTimeMillis() / 1000); addProperty("expires_in", 7200)
            addProperty("token_type", "Bearer"); addProperty("scope", "openid")
        }
    }

    /** A new session for the user of a refresh token; the old refresh token is spent. */
    fun refresh(token: String?): JsonObject? = tokens.remove("refresh:$token")?.let { session(it) }

    /** Signs the seeded user with this e-mail in directly, as a stored session would be. */
    fun sessionFor(email: String): JsonObject = session(where("users", "email" to email).first())

    // ---- websockets ----

    private fun socket(request: RecordedRequest): MockResponse {
        val badges = request.requestUrl!!.encodedPath.contains("graphql")
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                if (!badges) chatSockets += webSocket
                if (!badges) webSocket.send("{\"type\":\"connection_ack\"}")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (badges) badgeMessage(webSocket, JsonParser.parseString(text).asJsonObject)
                else chatMessage(webSocket, JsonParser.parseString(text).asJsonObject)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                chatSockets.remove(webSocket); chatSubscriptions.removeAll { it.first == webSocket }; badgeSockets.removeAll { it.first == webSocket }; badgeUsers.remove(webSocket)
                webSocket.close(code, null)
            }
        })
    }

    /** The GraphQL websocket protocol: connection_init -> connection_ack, start/subscribe -> data. */
    private fun badgeMessage(socket: WebSocket, message: JsonObject) {
        badgeMessages += message
        val id = message.get("id")?.asString
        when (message.get("type")?.asString) {
            "connection_init" -> socket.send("{\"type\":\"connection_ack\"}")
            "start", "subscribe" -> {
                badgeSockets += socket to id!!
                message.getAsJsonObject("payload")?.get("data")?.asString
                    ?.let { JsonParser.parseString(it).asJsonObject.getAsJsonObject("variables")?.get("user_id")?.asString }
                    ?.let { badgeUsers[socket] = it }
                pushBadges()
            }
            "stop", "complete" -> { badgeSockets.removeAll { it.first == socket && it.second == id }; badgeUsers.remove(socket) }
            "ping" -> socket.send("{\"type\":\"pong\"}")
        }
    }

    /** The messages the badges socket received, in order (init, start, stop). */
    val badgeMessages = CopyOnWriteArrayList<JsonObject>()

    /** The open badges subscriptions. */
    val badgeSubscriptions get() = badgeSockets.size

    /** Sends each badge counter (or only those of [type]), as one onBadgeUpdate, to every badges subscriber. */
    fun pushBadges(type: String? = null) = badgeSockets.forEach { (socket, id) ->
        badges(badgeUsers[socket]).filter { type == null || it.asJsonObject.get("badge_type").asString == type }.forEach { badge ->
            val payload = JsonObject().apply { add("data", JsonObject().apply { add("onBadgeUpdate", badge) }) }
            socket.send(JsonObject().apply { addProperty("id", id); addProperty("type", "data"); add("payload", payload) }.toString())
        }
    }

    /**
     * A chat [message] was stored, sent by [senderId]: it is unread for a badges subscriber other
     * than its sender, whose MESSAGES counter changes and is pushed.
     */
    fun messagePosted(message: JsonObject, senderId: String) {
        if (badgeUsers.values.none { it != senderId }) return
        message.addProperty("unread", true)
        pushBadges("MESSAGES")
    }

    /**
     * A teacher adds [assignment] to its class (classId): it is stored, and the class's CLASSWORK
     * counter goes up by one and is pushed.
     */
    fun addAssignment(assignment: JsonObject) = teacherAdded("assignments", assignment, "CLASSWORK")

    /** A teacher posts [post] to its class's stream (classId): stored, the STREAMS counter goes up and is pushed. */
    fun addPost(post: JsonObject) = teacherAdded("streams", post, "STREAMS")

    private fun teacherAdded(name: String, item: JsonObject, type: String) {
        collection(name).add(item)
        val classId = item.get("classId").asString
        val counter = where("badge_counts", "class_id" to classId, "badge_type" to type).firstOrNull()
            ?: JsonObject().apply { addProperty("class_id", classId); addProperty("badge_type", type); addProperty("count", 0) }
                .also { collection("badge_counts").add(it) }
        counter.addProperty("count", counter.get("count").asInt + 1)
        pushBadges(type)
    }

    /**
     * The unread counters per class and type, counted from the stored state:
     * {"class_id", "badge_type": "MESSAGES", "count": unread messages of the class's chat threads},
     * after the stored counters of the other types; with [userId], only those of that user's
     * classes (a guardian's wards' classes, a student's own).
     */
    fun badges(userId: String? = null) = JsonArray().apply {
        // The stored counters of the other types (badge_counts: class_id, badge_type, count).
        where("badge_counts").forEach { add(it.deepCopy()) }
        where("chat_threads").filter { it.has("classId") }.groupBy { it.get("classId").asString }.forEach { (classId, threads) ->
            val ids = threads.map { it.get("id").asString }.toSet()
            add(JsonObject().apply {
                addProperty("class_id", classId); addProperty("badge_type", "MESSAGES")
                addProperty("count", where("messages").count { it.get("chatThreadId")?.asString in ids && it.get("unread")?.asBoolean == true })
            })
        }
        if (userId != null) classIdsOf(userId).let { mine -> filter { it.asJsonObject.get("class_id").asString !in mine }.forEach { remove(it) } }
    }

    /** The ids of the classes of the user [userId]: a guardian's wards' classes, a student's own. */
    fun classIdsOf(userId: String): Set<String> {
        val members = where("users", "id" to userId).flatMap { u -> u.getAsJsonArray("wards")?.map { it.asJsonObject.get("userId").asString }.orEmpty() } + userId
        return collection("classes").map { it.asJsonObject }.filter { it.get("ward_id")?.asString in members }.map { it.get("id").asString }.toSet()
    }

    /** Sends a chat event to every open chat socket. */
    fun pushChat(event: JsonObject) = chatSockets.forEach { it.send(event.toString()) }

    /**
     * The chat socket speaks the GraphQL "start" protocol: the stub acknowledges each connection,
     * then a start message subscribes to the `monitorIDs(idPairs: [{id:"X", chan: N}, ...])` of its query.
     */
    private fun chatMessage(socket: WebSocket, message: JsonObject) {
        val id = message.get("id")?.asString
        when (message.get("type")?.asString) {
            "start" -> chatSubscriptions += Triple(socket, id!!, Regex("id:\\s*\"([^\"]+)\",\\s*chan:\\s*(\\d+)")
                .findAll(message.getAsJsonObject("payload").get("query").asString).map { it.groupValues[1] to it.groupValues[2].toInt() }.toList())
            "stop" -> chatSubscriptions.removeAll { it.first == socket && it.second == id }
        }
    }

    /** Sends a monitorIDs update (`body` on channel [chan] of [id]) to every chat socket subscribed to it. */
    fun pushMonitor(id: String, chan: Int, body: String) = chatSubscriptions.filter { (id to chan) in it.third }.forEach { (socket, subId) ->
        val monitor = JsonObject().apply { addProperty("id", id); addProperty("chan", chan); addProperty("body", body); addProperty("dropped", false) }
        val payload = JsonObject().apply { add("data", JsonObject().apply { add("monitorIDs", monitor) }) }
        socket.send(JsonObject().apply { addProperty("id", subId); addProperty("type", "data"); add("payload", payload) }.toString())
    }

    init {
        StubRoutes.install(this)
    }
}
