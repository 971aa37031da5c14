package app.sync

import app.model.EpgEntry
import app.model.ProviderConfig
import app.remote.RelayInterceptor
import app.util.parseXmltvProgrammes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

/**
 * Caché local del XMLTV (EPG), parseado y agrupado por canal.
 */
class EpgCache(
    private val client: OkHttpClient,
    private val providerRepository: LocalProviderRepository,
    private val cacheFile: File,
) : SetStore {

    // Parseo del XMLTV en memoria, compartido entre todos los canales.
    private var groupedCache: Map<String, List<EpgEntry>>? = null
    /**
     * Guards the parse so concurrent first readers build the map once; loadParsedMap checks
     * groupedCache again after locking.
     */
    private val mutex = Mutex()

    // Conjunto de canales (ids EPG) a cachear; se acumula por unión. Es @Volatile
    // porque se escribe y se lee desde hilos distintos.
    @Volatile
    private var providerSet: LinkedHashSet<String>? = null

    @Volatile
    private var lastUpdated: Long = 0L

    override fun setIds(dedupedProviders: LinkedHashSet<String>) {
        // Idempotente: si el Set ya contiene todos los canales, no toca nada.
        val current = providerSet
        // Nothing changes when every given id is already present, so the parsed map stays
        // cached.
        if (current != null && current.containsAll(dedupedProviders)) return
        // Unión con los anteriores en vez de reemplazar.
        providerSet = LinkedHashSet((current ?: emptySet()) + dedupedProviders)
        // Invalidar el mapa en memoria para que la próxima lectura vuelva a
        // parsear con los canales nuevos.
        groupedCache = null
    }

    /**
     * Descarga el XMLTV y lo escribe completo en `cacheFile` (vía un `.tmp`).
     */
    private fun downloadXmlTv(url: String) {
        val builder = Request.Builder()
            .url(url)
            .header("User-Agent", "IPTVSmartersPro")
        val request = builder.build()
        // The download goes to a sibling .tmp file, so a failed transfer never truncates the
        // existing cacheFile.
        val tmp = File(cacheFile.parentFile, cacheFile.name + ".tmp")
        // readTimeout(0) desactiva el timeout de lectura; connectTimeout queda
        // limitado a 30 s.
        val client = this.client.newBuilder()
            .readTimeout(0, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(RelayInterceptor(0))
            .build()
        try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw java.io.IOException("XMLTV HTTP ${response.code}")
                }
                val body = response.body ?: throw java.io.IOException("XMLTV sin cuerpo")
                body.byteStream().use { input ->
                    // Streaming a disco.
                    tmp.outputStream().buffered().use { output -> input.copyTo(output) }
                }
            }
            // Si renameTo falla, copia + delete.
            if (!tmp.renameTo(cacheFile)) {
                tmp.copyTo(cacheFile, overwrite = true)
                tmp.delete()
            }
        } catch (e: Exception) {
            // Any failure removes the partial .tmp and rethrows to the caller.
            tmp.delete()
            throw e
        }
    }

    override suspend fun load(providerId: String, streamId: String): List<EpgEntry> {
        // Caps the result at 200 programs.
        return loadPage(providerId, streamId, 200)
    }

    override suspend fun loadPage(providerId: String, streamId: String, maxPrograms: Int): List<EpgEntry> {
        val grouped = loadParsedMap()
        // A blank streamId always yields an empty list.
        val list = if (streamId.isNotBlank()) grouped[streamId] else null
        return (list ?: emptyList()).take(maxPrograms)
    }

    private suspend fun loadParsedMap(): Map<String, List<EpgEntry>> {
        groupedCache?.let { return it }
        mutex.lock()
        try {
            groupedCache?.let { return it }
            val ids = providerSet
            val built = withContext(Dispatchers.IO) {
                // An incomplete or missing file is fetched again from the active provider first;
                // a failed download leaves the file as it was.
                if (!isCacheComplete()) providerRepository.getActiveProvider()?.let { runCatching { downloadXmlTv(buildXmltvUrl(it)) } }
                readParsedMap()
            }
            if (providerSet === ids) groupedCache = built
            return built
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Caché parseado persistente: binario compacto en `<xmltv>.parsed`.
     */
    private fun parsedFile() = File(cacheFile.parentFile, cacheFile.name + ".parsed")

    /**
     * ¿El XMLTV está completo? Un `.gz` se da por completo; si es XML plano, es
     * válido si los últimos 256 bytes traen el cierre `</tv>`.
     */
    private fun isCacheComplete(): Boolean {
        if (!cacheFile.exists()) return false
        return try {
            // Compressed bytes can't be searched for the closing tag, so gzip files count as
            // complete.
            if (isGzipped(cacheFile)) return true
            val len = cacheFile.length()
            if (len == 0L) return false
            // Reads at most the last 256 bytes; a 100-byte file is read whole.
            val want = minOf(len, 256L).toInt()
            val tail = ByteArray(want)
            // El handle se cierra con `.use`.
            java.io.RandomAccessFile(cacheFile, "r").use { raf ->
                raf.seek(len - want)
                raf.readFully(tail)
            }
            String(tail).contains("</tv>")
        } catch (_: Exception) {
            false
        }
    }

    private fun readParsedMap(): Map<String, List<EpgEntry>> = try {
        val gzipped = isGzipped(cacheFile)
        val stream = cacheFile.inputStream().buffered()
        stream.use {
            parseXmltvProgrammes(
                if (gzipped) GZIPInputStream(it) else it,
                providerSet,
            )
        }
    } catch (_: Exception) {
        // A read or parse failure yields an empty map, which loadParsedMap caches until
        // setIds resets it.
        emptyMap()
    }

    companion object {
    private fun isGzipped(file: File): Boolean = try {
        file.inputStream().use { input ->
            input.read() == 0x1F && input.read() == 0x8B
        }
    } catch (_: Exception) { false }

    /**
     * URL XMLTV de un provider: `epgUrl` si viene en el provider; si no, se
     * construye desde `baseUrl` + xmltv.php.
     */
    private fun buildXmltvUrl(provider: ProviderConfig): String {
        val explicit = provider.epgUrl
        if (!explicit.isNullOrBlank()) return explicit
        // A blank or null epgUrl falls back to baseUrl plus /xmltv.php, with username and password
        // as query parameters.
        return "${provider.baseUrl}$XMLTV_PATH?username=${URLEncoder.encode(provider.username, "UTF-8")}&password=${URLEncoder.encode(provider.password, "UTF-8")}"
    }

    fun saveParsed(
        cache: EpgCache,
        grouped: Map<String, List<EpgEntry>>,
        fingerprint: Int,
    ) {
        // An empty map writes nothing and leaves any earlier .parsed file in place.
        if (grouped.isEmpty()) return
        try {
            // Layout: version, fingerprint, channel count, then per channel its id, program count,
            // and each start, stop and title.
            DataOutputStream(FileOutputStream(cache.parsedFile()).buffered()).use { out ->
                out.writeInt(PARSED_VERSION)
                out.writeInt(fingerprint)
                out.writeInt(grouped.size)
                grouped.forEach { (id, programs) ->
                    out.writeUTF(id)
                    out.writeInt(programs.size)
                    programs.forEach { p ->
                        out.writeLong(p.startTimestamp)
                        out.writeLong(p.stopTimestamp)
                        // writeUTF rejects strings over 65535 encoded bytes; the catch then
                        // deletes the partial file.
                        out.writeUTF(p.title)
                    }
                }
            }
        } catch (_: Throwable) {
            // Best-effort: si falla, borrar el archivo parcial para no cargar uno corrupto luego.
            runCatching { cache.parsedFile().delete() }
        }
    }

    private const val XMLTV_PATH = "/xmltv.php"

    private const val PARSED_VERSION = 2
    }
}
