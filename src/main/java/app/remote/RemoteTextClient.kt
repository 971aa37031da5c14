/*
 * Fetches a URL with one Ktor HttpClient and returns either the body text or whether
 * M3uParser.isExtM3u accepts it.
 */
package app.remote

import app.sync.ConfigBlock
import app.sync.M3uParser
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.request.get

class RemoteTextClient {
    /**
     * Built once per instance from ConfigBlock(23), cast to a Ktor config block, and shared by
     * both methods.
     */
    private val client = HttpClient(ConfigBlock(23) as HttpClientConfig<*>.() -> Unit)

    suspend fun requestText(url: String): String {
        return client.get(url).body<String>()
    }

    suspend fun requestAndParse(url: String): Boolean {
        val text = client.get(url).body<String>()
        return M3uParser.isExtM3u(text)
    }
}
