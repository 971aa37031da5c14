package stubs

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.httpMethod
import io.ktor.server.request.queryString
import io.ktor.server.request.receive
import io.ktor.server.request.uri
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.*
import java.io.File
import java.net.URI
import java.net.URLDecoder
import java.util.UUID

/*
 * Stand-in for every outside service the app calls: one HTTP server on 127.0.0.1 (Ktor's CIO engine)
 * that answers each service under its own path prefix, and Supabase Realtime's websocket. The app reaches it through the system property
 * `lovercast.services` (app.remote.ServiceUrls), set to [StubServer.baseUrl].
 * The services' data comes from the folder named by the property `stubs.data`, else stubs/data
 * (or ../stubs/data, from a module folder).
 */
class StubServer(
    port: Int = 0,
    dataDir: File = File(System.getProperty("stubs.data") ?: listOf("stubs/data", "../stubs/data").first { File(it).isDirectory }),
) : AutoCloseable {
    private val handlers = LinkedHashMap<String, (Call) -> Unit>()
    private val server = embeddedServer(CIO, port = port, host = "127.0.0.1") {
        install(WebSockets)
        routing {
            // The Realtime client puts its path in place of the Supabase URL's own, so it sits at the root.
            webSocket("/realtime/v1/websocket") { realtime.serve(this) }
            route("{...}") { handle { dispatch(call) } }
        }
    }
    private lateinit var realtime: SupabaseRealtime

    /** The server's URL, known once it has started. */
    lateinit var baseUrl: String
        private set

    init {
        fun data(name: String) = Json.parseToJsonElement(File(dataDir, name).readText())
        val tmdb = data("tmdb.json").jsonObject
        val supabase = SupabaseStub(data("supabase.json").jsonObject)
        realtime = supabase.realtime
        mount("/xtream", XtreamStub(data("xtream.json").jsonObject)::handle)
        mount("/supabase", supabase::handle)
        mount("/tmdb", TmdbStub(tmdb)::handle)
        mount("/cinemeta", CinemetaStub(tmdb)::handle)
        mount("/torrentio", TorrentioStub(tmdb)::handle)
        mount("/ratings", RatingsStub(data("ratings.json").jsonArray.map { it.jsonObject })::handle)
        mount("/translation", TranslationStub(data("translation.json").jsonObject)::handle)
        mount("/relay", RelayStub(supabase)::handle)
        mount("/update", UpdateStub(data("update.json").jsonObject)::handle)
        mount("/license", LicenseStub::handle)
    }

    private fun mount(prefix: String, handler: (Call) -> Unit) {
        handlers[prefix] = handler
    }

    /** Runs the handler of the request's prefix on a blocking thread, then sends what it answered. */
    private suspend fun dispatch(call: ApplicationCall) {
        val path = URI(call.request.uri).path
        val (prefix, handler) = handlers.entries.firstOrNull { path.startsWith(it.key) }?.toPair()
            ?: return call.respondBytes(ByteArray(0), status = HttpStatusCode.NotFound)
        val c = Call(call, prefix, call.receive<ByteArray>())
        withContext(Dispatchers.IO) {
            try {
                handler(c)
            } catch (e: Reject) {
                c.json(e.status, e.body)
            } catch (e: Exception) {
                c.json(500, obj("error" to "${e::class.simpleName}: ${e.message}"))
            }
        }
        call.respondBytes(c.answer, ContentType.parse(c.type), HttpStatusCode.fromValue(c.status))
    }

    fun start(): StubServer = apply {
        server.start(wait = false)
        baseUrl = "http://127.0.0.1:${runBlocking { server.engine.resolvedConnectors() }.first().port}"
    }

    override fun close() {
        server.stop(0, 100)
    }
}

/** Starts the stand-ins (on the port given as the first argument, or a free one) and prints the base URL. */
fun main(args: Array<String>) {
    val server = StubServer(args.firstOrNull()?.toInt() ?: 0).start()
    Runtime.getRuntime().addShutdownHook(Thread { server.close() })
    println(server.baseUrl)
    Thread.currentThread().join() // the engine's threads may all be daemons: wait here until the process is ended
}

/** Ends a request with [status] and the JSON [body]. */
class Reject(val status: Int, val body: JsonObject) : Exception(body.toString())

/** One request to a stand-in; [path] is the decoded path below the service's prefix. */
class Call(private val call: ApplicationCall, prefix: String, private val bytes: ByteArray) {
    val method: String = call.request.httpMethod.value
    val path: String = URI(call.request.uri).path.removePrefix(prefix).ifEmpty { "/" }
    val params: List<Pair<String, String>> = call.request.queryString().split('&').filter { it.isNotEmpty() }.map {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    /** This service's own absolute base URL, as the client reached it. */
    val base: String = "http://" + (call.request.headers["Host"] ?: "127.0.0.1:${call.request.local.localPort}") + prefix
    val body: String by lazy { bytes.decodeToString() }

    /** The answer [send] was given, sent once the handler returns. */
    var status = 204
        private set
    var answer = ByteArray(0)
        private set
    var type = "application/json; charset=utf-8"
        private set

    fun param(name: String): String? = params.firstOrNull { it.first == name }?.second
    fun header(name: String): String? = call.request.headers[name]
    fun bearer(): String? = header("Authorization")?.removePrefix("Bearer ")?.trim()

    /** The body as a JSON object; a missing or other body is a 400. */
    fun jsonBody(): JsonObject = runCatching { Json.parseToJsonElement(body) }.getOrNull() as? JsonObject
        ?: throw Reject(400, obj("error" to "a JSON object body is required"))

    fun send(status: Int, bytes: ByteArray = ByteArray(0), type: String = "application/json; charset=utf-8") {
        this.status = status
        answer = bytes
        this.type = type
    }

    fun json(status: Int, body: JsonElement) = send(status, body.toString().encodeToByteArray())
    fun text(status: Int, text: String, type: String) = send(status, text.encodeToByteArray(), type)
}

/** Any value (null, String, Number, Boolean, JsonElement, Map, Iterable) as JSON. */
fun js(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to js(it.value) })
    is Iterable<*> -> JsonArray(v.map(::js))
    else -> JsonPrimitive(v.toString())
}

fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.associate { it.first to js(it.second) })

/** The text of a JSON primitive; null for JSON null, objects, arrays and absent values. */
val JsonElement?.str: String? get() = (this as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content

fun JsonObject.s(key: String): String? = this[key].str
fun JsonObject.i(key: String): Int? = s(key)?.toDoubleOrNull()?.toInt()
fun JsonObject.d(key: String): Double? = s(key)?.toDoubleOrNull()
fun JsonObject.list(key: String): List<JsonObject> = (this[key] as? JsonArray)?.map { it.jsonObject }.orEmpty()
fun JsonObject.without(vararg keys: String) = JsonObject(filterKeys { it !in keys })
fun JsonObject.merge(more: Map<String, Any?>) = JsonObject(toMap() + more.mapValues { js(it.value) })

fun uuid(): String = UUID.randomUUID().toString()

/** Lower case without accents, for matching titles and names against a query. */
fun fold(text: String): String =
    java.text.Normalizer.normalize(text.lowercase(), java.text.Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "")

/** Whether every word of [query] occurs in one of [texts]. */
fun matches(query: String, vararg texts: String?): Boolean {
    val words = fold(query).split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
    return words.isNotEmpty() && texts.filterNotNull().any { t -> fold(t).let { f -> words.all { it in f } } }
}
