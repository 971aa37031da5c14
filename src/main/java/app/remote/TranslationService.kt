package app.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

/**
 * Cliente del servicio de traducción (`POST /api/v1/translate`).
 */
class TranslationService {
    private val baseUrl = ServiceUrls.of("translation", "https://translation-api.example")

    private val client = HttpClient {
        install(ContentNegotiation) {
            json(Json { ignoreUnknownKeys = true })
        }
    }

    /**
     * Traduce [text] y devuelve el resultado, o `null` si el texto está en blanco, la respuesta
     * no trae traducción o falla la red / la API.
     */
    suspend fun translate(text: String): String? {
        if (text.isBlank()) return null
        return try {
            val response = client.post {
                url("$baseUrl/api/v1/translate")
                contentType(ContentType.Application.Json)
                setBody(TranslateRequest(text = text))
            }
            val translated = response.body<TranslateResponseDto>().translatedText?.takeIf { it.isNotBlank() }
            println("Translate ok: '${text.take(30)}…' → '${translated?.take(30)}…'")
            translated
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            println("Translate exception: ${e::class.simpleName}: ${e.message}")
            null
        }
    }
}
