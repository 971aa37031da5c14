/*
 * Wraps a captured target and argument into a no-argument callback whose kind number selects what
 * to do when it runs. Each branch casts target and argument to the types it expects, so a
 * mismatched pair throws only when the handler is invoked, not when it is built. Branches return
 * Unit or the result of the call they make.
 */
package app.search.ui

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.UriHandler
import app.catalog.SearchViewModel
import app.catalog.SeriesViewModel
import app.catalog.WatchProgressViewModel
import app.model.AvailabilityAlert
import app.model.Episode
import app.model.Movie
import app.model.Series
import app.video.SubtitleColorOption
import app.remote.RemoteFriend
import app.sync.CatalogLibraryStore
import app.ui.items.TopMovieItem
import app.ui.items.TopSeriesItem
import app.ui.player.initPlayer
import friends.screens.FriendSectionItem

// Runs one of several small actions, chosen by kind, on the captured target and argument.
class MultiActionHandler(
    val target: Any?,
    val argument: Any?,
    val kind: Int
) : () -> Any? {
    override operator fun invoke(): Any? {
        when (kind) {
            // Kinds 4, 5, 6, 10, 15 to 22 stand in MultiActionHandlerOtherKinds.kt.
            // The query is stored in history before the keyboard hides; a null controller skips
            // only the hiding.
            0 -> {
                val controller = argument as SoftwareKeyboardController?
                val viewModel = target as SearchViewModel
                // Trimming means a query typed as "  dune " is recorded as "dune".
                val query = viewModel.query.value.trim()
                viewModel.searchHistoryRepository.setActive(query)
                controller?.hide()
                return Unit
            }
            1 -> {
                (target as (Any?) -> Unit).invoke((argument as Episode).id)
                return Unit
            }
            2 -> {
                (target as SeriesViewModel).selectSeries(argument as Series)
                return Unit
            }
            // The openUri call's own return value is handed back unchanged.
            3 -> return (target as UriHandler).openUri(argument as String)
            7 -> {
                val action = argument as () -> Unit
                val context = target as Context
                // The player is set up with the context first, so the action always runs after
                // that setup.
                initPlayer(context)
                action.invoke()
                return Unit
            }
            8 -> {
                (target as (Any?) -> Unit).invoke((argument as SubtitleColorOption).colorInt)
                return Unit
            }
            9 -> {
                val action = target as (Float) -> Unit
                val state = argument as MutableFloatState
                // The float is read at invocation time, so the callback sees the state's current
                // value rather than the one present when this handler was built.
                action.invoke(state.floatValue)
                return Unit
            }
            11 -> {
                (target as WatchProgressViewModel).saveMovie(argument as Movie)
                return Unit
            }
            12 -> {
                (target as WatchProgressViewModel).addSeries(argument as Series)
                return Unit
            }
            13 -> {
                val item = argument as TopMovieItem
                val store = target as CatalogLibraryStore
                // A null poster URL or year becomes an empty string; "movie" here and "tv" in kind
                // 14 mark the media type of the saved entry.
                store.setLibraryItem(AvailabilityAlert(item.tmdbId, "movie", item.title, item.posterUrl.orEmpty(), item.year.orEmpty()))
                return Unit
            }
            14 -> {
                val item = argument as TopSeriesItem
                val store = target as CatalogLibraryStore
                store.setLibraryItem(AvailabilityAlert(item.tmdbId, "tv", item.title, item.posterUrl.orEmpty(), item.year.orEmpty()))
                return Unit
            }
            23 -> {
                val ref = target as FriendSectionItem
                val state = argument as MutableState<FriendSectionItem?>
                val item = ref
                // Stores the captured section item as the state's value, replacing any earlier
                // selection.
                state.value = item
                return Unit
            }
            else -> {
                (target as (Any?) -> Unit).invoke(argument as RemoteFriend)
                return Unit
            }
        }
    }
}
