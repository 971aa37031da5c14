/*
 * Declares the operations on custom lists. The StateFlow gives observers the current lists, while
 * the create, delete, add, remove, reorder and clear calls each act on one list chosen by its id.
 */
package app.sync

import app.model.CustomList
import app.model.Movie
import app.model.Series
import kotlinx.coroutines.flow.StateFlow

/**
 * Custom movie/series lists under generated ids, with the lists' grid/list layout switch.
 */
interface DocumentWriter {
    val listsFlow: StateFlow<List<CustomList>>

    fun createList(name: String): String

    fun deleteList(listId: String)

    fun addMovie(listId: String, movie: Movie)

    fun removeMovie(listId: String, movieId: String)

    fun addSeries(listId: String, series: Series)

    fun removeSeries(listId: String, seriesId: String)

    /**
     * The new order is passed as the ids of the list's movies, in the order wanted.
     */
    fun reorderMovies(listId: String, ids: ArrayList<String>)

    fun reorderSeries(listId: String, ids: ArrayList<String>)

    fun clearMovies(listId: String)

    fun clearSeries(listId: String)

    fun isGridView(): Boolean

    fun setGridView(value: Boolean)
}
