package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.*
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.Executors

/*
 * Stand-in for every outside service the app calls: one HTTP server on 127.0.0.1 that answers each
 * service under its own path prefix. The app reaches it through the system property
 * `lovercast.services` (app.remote.ServiceUrls), set to [StubServer.baseUrl].
 * The services' data comes from the folder named by the property `stubs.data`, else stubs/data
 * (or ../stubs/data, from a module folder).
 */
class StubServer(
    port: Int = 0,
    dataDir: File = File(System.getProperty("stubs.data") ?: listOf("stubs/data", "../stubs/data").first { File(it).isDirectory }),
) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val pool = Executors.newCachedThreadPool()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        fun data(name: String) = Json.parseToJsonElement(File(dataDir, name).readText())
        val tmdb = data("tmdb.json").jsonObject
        val supabase = SupabaseStub(data("supabase.json").jsonObject)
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
        server.executor = pool
    }

    private fun mount(prefix: String, handler: (Call) -> Unit) {
        server.createContext(prefix) { ex ->
            ex.use {
                val call = Call(ex, prefix)
                try {
                    handler(call)
                } catch (e: Reject) {
                    call.json(e.status, e.body)
                } catch (e: Exception) {
                    call.json(500, obj("error" to "${e::class.simpleName}: ${e.message}"))
                }
            }
        }
    }

    fun start(): StubServer = apply { server.start() }

    override fun close() {
        server.stop(0)
        pool.shutdownNow()
    }
}

/** Starts the stand-ins (on the port given as the first argument, or a free one) and prints the base URL. */
fun main(args: Array<String>) {
    val server = StubServer(args.firstOrNull()?.toInt() ?: 0).start()
    Runtime.getRuntime().addShutdownHook(Thread { server.close() })
    println(server.baseUrl)
}

/** Ends a request with [status] and the JSON [body]. */
class Reject(val status: Int, val body: JsonObject) : Exception(body.toString())

/** One request to a stand-in; [path] is the decoded path below the service's prefix. */
class Call(private val ex: HttpExchange, prefix: String) {
    val method: String = ex.requestMethod
    val path: String = ex.requestURI.path.removePrefix(prefix).ifEmpty { "/" }
    val params: List<Pair<String, String>> = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.map {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    /** This service's own absolute base URL, as the client reached it. */
    val base: String = "http://" + (ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${ex.localAddress.port}") + prefix
    val body: String by lazy { ex.requestBody.readBytes().decodeToString() }

    fun param(name: String): String? = params.firstOrNull { it.first == name }?.second
    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    fun bearer(): String? = header("Authorization")?.removePrefix("Bearer ")?.trim()

    /** The body as a JSON object; a missing or other body is a 400. */
    fun jsonBody(): JsonObject = runCatching { Json.parseToJsonElement(body) }.getOrNull() as? JsonObject
        ?: throw Reject(400, obj("error" to "a JSON object body is required"))

    fun send(status: Int, bytes: ByteArray = ByteArray(0), type: String = "application/json; charset=utf-8") {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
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
