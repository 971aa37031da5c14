/*
 * Fetches the manifest with a client built on first use. It is decoded only on a success status,
 * and any other status or failure except cancellation gives null.
 */
package app.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.HttpClientConfig
import io.ktor.client.request.get
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json

/** Reads the app-update manifest (manifest.json of the update host); null when it can't be had. */
class UpdateService {
    val manifestFlow = Json { ignoreUnknownKeys = true }

    /**
     * The config block is cast to the builder type HttpClient expects, and that cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private val httpClient by lazy { HttpClient(ClientConfigBlock(this, 0) as HttpClientConfig<*>.() -> Unit) }

    suspend fun fetchManifest(): UpdateManifestDto? = try {
        val response = httpClient.get(ServiceUrls.of("update", "https://downloads.example") + "/manifest.json")
        if (response.status.isSuccess()) response.body<UpdateManifestDto>() else null
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        null
    }
}
