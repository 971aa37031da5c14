/*
 * Runs one of several suspend blocks, chosen by the integer kind, and casts the captured receiver,
 * input and extra values to the types that block needs. Kind 1 caches a poster image and returns a
 * content URI. Kind 2 forwards a tab selection. Kind 3 streams an update APK to the cache while
 * reporting progress. Any other kind dismisses a loaded license screen.
 */
package app.download

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.catalog.DiscoverViewModel
import app.catalog.GenresTab
import app.catalog.LicenseViewModel
import app.catalog.UiState
import app.storage.AppUpdate
import app.storage.UpdateInstaller
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.ExperimentalSerializationApi

/** Ejecutor de bloques suspend: `state` elige el bloque; `receiver`, `input` y `extra` son sus capturas. */
@OptIn(ExperimentalSerializationApi::class)
class SuspendTask(private val state: Int, private val receiver: Any?, private val input: Any?, private val extra: Any?) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: CoroutineScope): Any? = when (state) {

        // Kinds 0, 5, 6, 7, 8, 9, 10, 11 and the default body stand in SuspendTaskOtherKinds.kt.
        1 -> { // Descarga del póster + FileProvider
            val pu = input as String
            // A blank URL gives null straight away, without touching the network or the cache.
            if (pu.isBlank()) null else {
                val app = extra as Context
                // runCatching turns any network, file or FileProvider failure into a null result
                // instead of throwing.
                runCatching {
                    val cacheDir = java.io.File(app.cacheDir, "shared_posters").apply { mkdirs() }
                    // The name comes from the URL's hash code, so fetching the same URL again
                    // overwrites the same cached file.
                    val f = java.io.File(cacheDir, "poster_${pu.hashCode()}.jpg")
                    val conn = java.net.URL(pu).openConnection()
                    conn.connectTimeout = 8_000; conn.readTimeout = 8_000
                    conn.getInputStream().use { `in` -> f.outputStream().use { out -> `in`.copyTo(out) } }
                    androidx.core.content.FileProvider.getUriForFile(app, "com.dortedor.lovercast.fileprovider", f)
                }.getOrNull()
            }
        }

        2 -> {
            (receiver as DiscoverViewModel).selectTab(extra as GenresTab, input as String)
            Unit
        }

        3 -> { // Descarga del APK de actualización con progreso
            val update = input as AppUpdate
            val dir = java.io.File((this.receiver as UpdateInstaller).context.cacheDir, "apk_updates").apply { mkdirs() }
            // Clearing the directory first leaves only the new download behind, and the Boolean
            // result of delete is ignored.
            dir.listFiles()?.forEach { it.delete() } // limpia instaladores anteriores
            val apk = java.io.File(dir, "lovercast-mobile-${update.versionName}.apk")
            val conn = (java.net.URL(update.url).openConnection() as java.net.HttpURLConnection).apply {
                connectTimeout = 15_000; readTimeout = 30_000
            }
            try {
                // A non-2xx response throws before any byte is written, and the finally block
                // still disconnects.
                if (conn.responseCode !in 200..299) error("HTTP ${conn.responseCode} al descargar la actualización")
                // contentLengthLong is -1 when the server sends no length, and that value drives
                // the -1 progress case below.
                val total = conn.contentLengthLong
                val onProgress = extra as (Float) -> Unit
                conn.inputStream.use { inp ->
                    apk.outputStream().use { out ->
                        val buf = ByteArray(64 * 1024)
                        var read = 0L
                        while (true) {
                            val n = inp.read(buf)
                            if (n < 0) break
                            // For example, after 32768 of 131072 bytes the callback receives 0.25.
                            out.write(buf, 0, n); read += n
                            // -1 cuando el servidor no informa el tamaño
                            onProgress(if (total > 0) read.toFloat() / total else -1f)
                        }
                    }
                }
                // For example, a declared length of 1000 with only 900 bytes written throws here.
                if (total > 0 && apk.length() != total) error("Descarga incompleta")
            } finally { conn.disconnect() }
            apk
        }

        else -> { // Con el estado cargado: bandera a false y estado a Dismissed.
            // Only a Loaded state triggers the two writes; any other state returns Unit with no
            // effect.
            if ((input as State<*>).value is UiState.Loaded) {
                (extra as MutableState<Boolean>).value = false
                (this.receiver as LicenseViewModel).uiState.value = UiState.Dismissed
            }
            Unit
        }
    }
}
