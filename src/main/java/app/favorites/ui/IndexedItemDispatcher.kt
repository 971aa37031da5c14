/*
 * A single function object whose behavior depends on `mode`, with `target` and `source` cast to
 * the needed types only when invoked. Mode 19 stores a Channel2 and EpgEntry pair in a
 * MutableState. Mode 24 calls a two-argument function with an index and that list element. Mode 25
 * sets up an HttpRequestBuilder as a JSON POST. Any other mode calls a one-argument function with
 * the list element. Mismatched types throw ClassCastException.
 */
package app.favorites.ui

import androidx.compose.runtime.MutableState
import app.model.Channel2
import app.model.EpgEntry
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

/** Según el modo: clave de elemento por índice, selección de una entrada o configuración de una petición HTTP. */
class IndexedItemDispatcher(
    private val target: Any?,
    private val source: Any?,
    private val mode: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            19 -> {
                val entry = arg as EpgEntry
                val state = source as MutableState<Pair<Channel2, EpgEntry>?>
                state.value = Pair(target as Channel2, entry)
                return Unit
            }
            24 -> {
                // For example, arg 2 passes index 2 and `source[2]`. An index out of range throws
                // IndexOutOfBoundsException.
                val index = (arg as Number).toInt()
                return (target as (Int, Any?) -> Any?)(
                    index,
                    (source as List<*>)[index],
                )
            }
            25 -> {
                val requestBuilder = arg as HttpRequestBuilder
                requestBuilder.method = HttpMethod.Post
                // This removes any Authorization header already present on the builder, so the
                // request is sent without it.
                requestBuilder.headers.remove("Authorization")
                requestBuilder.contentType(target as ContentType)
                requestBuilder.setBody(source as JsonObject)
                return Unit
            }
            else -> {
                val index = (arg as Number).toInt()
                return (target as (Any?) -> Any?)((source as List<*>)[index])
            }
        }
    }
}
