package app.main

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.model.Series
import app.model.VodCategory
import app.ui.items.PosterItem
import app.ui.items.SeasonItem
import app.ui.items.SeriesItem

// Adds a movie category (kind 0), a series category (kind 1) or a series season (other kinds) to the list.
@Suppress("detekt")
class CategoryListAdder(
    val results: SnapshotStateList<Any?>,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Both arguments are cast to the types the kind expects; a mismatch throws ClassCastException
     * rather than being ignored.
     */
    @Suppress("ktlint", "detekt")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val liveCategory = p1 as VodCategory
                val movies = p2 as List<*>
                val categorysection = PosterItem(liveCategory, movies)
                ItemListHelpers.addIfNotLast(results, categorysection)
            }
            1 -> {
                val type = p1 as VodCategory
                val seriesList = p2 as List<*>
                val shows = SeriesItem(type, seriesList)
                ItemListHelpers.addIfNotLast(results, shows)
            }
            else -> {
                val series = p1 as Series
                // The season number must arrive as an Int; a Long or other Number fails the cast.
                val seasonNumber = p2 as Int
                val season = SeasonItem(series, seasonNumber)
                ItemListHelpers.addIfNotLast(results, season)
            }
        }
        return Unit
    }

}
