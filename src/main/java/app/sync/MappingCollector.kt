/*
 * A FlowCollector that copies each item of an emitted list with sourceId set to the mapper's
 * source id, then passes the new list to the outer collector. label picks the element type: 0 or 1
 * treats the value as a list of Movie, and any other label treats it as a list of Series.
 */
package app.sync

import app.model.Movie
import app.model.Series
import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(
    val label: Int,
    private val outer: FlowCollector<Any?>,
    val mapper: MediaMapper,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (label) {
            0, 1 -> {
                @Suppress("UNCHECKED_CAST")
                val src = value as List<Movie>
                val mapped = src.map { it.copy(sourceId = mapper.source.id) }
                outer.emit(mapped)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val src = value as List<Series>
                val mapped = src.map { it.copy(sourceId = mapper.source.id) }
                outer.emit(mapped)
            }
        }
    }
}
