package app.main

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.model.Movie
import app.model.Series
import app.remote.RemoteFriend

// Entries of the nav host's back stack (navItems); each names the screen it opens.

/** A movie's detail page. */
data class TopState(val movie: Movie)

/** A series' detail page, opened on [season] when given. */
data class TopSeriesState(val series: Series, val season: Int?)

/** A friend's page. */
data class TopFriendState(val friend: RemoteFriend)

/** The saved section: downloads and recordings. */
object TopSectionState

/** A panel of the second stack (panelItems); 0 is the search panel. */
data class PanelState(val index: Int)

/** Pushes [key] unless it is already on top, so a second tap does not stack the same screen twice. */
fun addIfNotLast(items: SnapshotStateList<Any>, key: Any) {
    if (items.lastOrNull() != key) items.add(key)
}

/** Opens a movie picked from results; the same movie (by id) already on top is not pushed again. */
fun addMovieResult(items: SnapshotStateList<Any>, movie: Movie) {
    if ((items.lastOrNull() as? TopState)?.movie?.id != movie.id) items.add(TopState(movie))
}

/** Opens a series picked from results; the same series (by id) already on top is not pushed again. */
fun addSeriesResult(items: SnapshotStateList<Any>, series: Series) {
    if ((items.lastOrNull() as? TopSeriesState)?.series?.id != series.id) items.add(TopSeriesState(series, null))
}
