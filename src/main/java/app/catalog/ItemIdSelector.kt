/*
 * Reads the name of a channel, movie or series through one function type, with the cast chosen by
 * the kind fixed at construction.
 */
package app.catalog

import app.model.Channel2
import app.model.Movie
import app.model.Series

private class ItemIdSelector(private val kind: Int) : Function1<Any, Any?> {
    /**
     * Any kind other than 0 or 1 is read as a series, and an item of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(item: Any): Any? = when (kind) {
        0 -> (item as Channel2).name
        1 -> (item as Movie).name
        else -> (item as Series).name
    }

    companion object {
        val CHANNEL_GETTER = ItemIdSelector(0)
        val MOVIE_GETTER = ItemIdSelector(1)
        val SERIES_GETTER = ItemIdSelector(2)
    }
}
