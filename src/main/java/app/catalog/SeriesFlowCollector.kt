/*
 * Both collectors adapt each upstream value and pass exactly one result downstream per emission.
 * The first turns a value into a decoded stream or null. The second keeps the latest channel,
 * movie and series lists in shared refs, counts down the remaining sources and re-emits the
 * combined SearchResults each time.
 */
package app.catalog

import app.model.Movie
import app.model.Series
import io.ktor.util.reflect.TypeInfo
import java.nio.charset.Charset
import kotlin.jvm.internal.Ref
import ui.auth.SocketSyncTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Wraps the body in a streaming decoder when a UTF-8 Flow is requested, else emits null.
private class Decoder(
    private val downstream: FlowCollector<Any?>,
    private val source: s9.e_2,
    private val charset: Charset,
    private val typeInfo: TypeInfo,
    private val content: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val extension = value as y9.h_2
        // Both conditions must hold; any other charset or requested type yields null.
        val decoded = if (charset == Charsets.UTF_8 && typeInfo.type == Flow::class) {
            val elementInfo = gb.h0.i(typeInfo)
            val elementSerializer = p5.a_2.W(extension.a.b, elementInfo)
            v9.a_2(SocketSyncTask(extension, content, elementSerializer, charset, null, 20), n3.s_2.j0(source, charset))
        } else {
            null
        }
        downstream.emit(decoded)
    }
}

// Merges the partial search results and marks them loading until every source has answered.
private class SeriesFlowCollector(
    private val mappers: Ref.ObjectRef<List<Any?>?>,
    private val moviesList: Ref.ObjectRef<List<Any?>?>,
    private val seriesList: Ref.ObjectRef<List<Any?>?>,
    private val remainingFlows: Ref.IntRef,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is ChannelsState -> mappers.element = value.list
            is MoviesState -> moviesList.element = value.list
            is SeriesState -> seriesList.element = value.list
        }
        // Every emission counts down, including values of none of the three types.
        remainingFlows.element -= 1
        // The loading flag stays true until the counter reaches zero, e.g. with three sources the
        // first two emissions report loading.
        downstream.emit(SearchResults(mappers.element as List<Any>, moviesList.element as List<Movie>, seriesList.element as List<Series>, remainingFlows.element > 0))
    }
}
