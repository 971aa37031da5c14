package app.search.ui

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import app.model.Movie
import app.model.Series
import app.ui.movies.MediaTile

/**
 * One poster of the search page's movie row (mode 0) or series row (any other mode): the title's
 * poster, name and year; a tap hands the title to [onClick]; a title whose id is in [markedIds]
 * shows the tile's heart.
 */
class ItemsContent(
    val items: List<*>,
    val markedIds: Set<String>,
    val onClick: (Any?) -> Any?,
    val mode: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val item = items[index]
        val cell: @Composable () -> Unit = {
            val haptics = LocalHapticFeedback.current
            Box(Modifier.width(110.dp)) {
                if (mode == 0) {
                    val movie = item as Movie
                    MediaTile(movie.posterUrl, movie.name, movie.year, false, movie.id in markedIds, haptics, {}, { onClick(movie) })
                } else {
                    val series = item as Series
                    MediaTile(series.posterUrl, series.name, series.year, false, series.id in markedIds, haptics, {}, { onClick(series) })
                }
            }
        }
        (cell as Any as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
