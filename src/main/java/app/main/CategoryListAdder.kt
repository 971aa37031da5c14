/*
 * Builds one list entry from two arguments and hands it to addIfNotLast together with the shared
 * snapshot list. The entry type depends on kind, which is fixed at construction. p1 and p2 must be
 * of the types that kind expects, or the casts throw ClassCastException.
 */
package app.main

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.model.Movie
import app.model.Series
import app.model.VodCategory
import app.navigation.CategoryEvent
import app.navigation.SeriesEvent

// Adds a movie category (kind 0), a series category (kind 1) or a series season (other kinds) to the list.
@Suppress("detekt")
class CategoryListAdder(
    val results: SnapshotStateList<Any>,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    @Suppress("ktlint", "detekt")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kind 0 pairs a VodCategory with movies in a SeriesEvent. Kind 1 pairs a VodCategory with
        // series in a CategoryEvent. Any other kind, such as 5, takes the else branch and expects
        // a Series and an Int.
        when (kind) {
            0 -> {
                val liveCategory = p1 as VodCategory
                val movies = p2 as List<Movie>
                val categorysection = SeriesEvent(liveCategory, movies)
                addIfNotLast(results, categorysection)
            }
            1 -> {
                val type = p1 as VodCategory
                val seriesList = p2 as List<Series>
                val shows = CategoryEvent(type, seriesList)
                addIfNotLast(results, shows)
            }
            else -> {
                val series = p1 as Series
                val seasonNumber = p2 as Int
                val season = TopSeriesState(series, seasonNumber)
                addIfNotLast(results, season)
            }
        }
        return Unit
    }

}
