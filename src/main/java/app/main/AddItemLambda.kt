package app.main

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.items.TopMovieItem
import app.ui.items.TopSeriesItem

/**
 * Opens a TMDB title that the catalogue does not hold (tmdb id, title, year, poster): even kinds
 * a movie's page, odd kinds a series' page.
 */
class AddItemLambda(private val items: SnapshotStateList<Any>, private val kind: Int) : (Int, String, String?, String?) -> Unit {
    override fun invoke(tmdbId: Int, title: String, year: String?, posterUrl: String?) {
        if (kind % 2 == 0) addIfNotLast(items, TopMovieItem(tmdbId, title, year, posterUrl))
        else addIfNotLast(items, TopSeriesItem(tmdbId, title, year, posterUrl))
    }
}
