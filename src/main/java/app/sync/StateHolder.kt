/*
 * Interface exposing movie and series lists as state flows, along with a grid-view flag read and
 * set directly; the save, remove and clear methods feed those lists.
 */
package app.sync

import app.model.Movie
import app.model.Series
import kotlinx.coroutines.flow.StateFlow

interface StateHolder {
    val moviesState: StateFlow<List<Movie>>

    val seriesState: StateFlow<List<Series>>

    fun isGridView(): Boolean

    fun setGridView(value: Boolean)

    fun saveMovie(movie: Movie)

    fun removeMovie(movieId: String)

    fun saveSeries(series: Series)

    fun removeSeriesById(seriesId: String)

    fun clear()
}
