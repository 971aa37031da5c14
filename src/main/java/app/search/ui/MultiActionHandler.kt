package app.search.ui

import androidx.compose.runtime.MutableFloatState
import app.catalog.SeriesViewModel
import app.catalog.WatchProgressViewModel
import app.model.Episode
import app.model.Movie
import app.model.Series
import app.video.SubtitleColorOption
import app.remote.RemoteFriend

// Runs one of several small actions, chosen by kind, on the captured target and argument.
class MultiActionHandler(
    val target: Any?,
    val argument: Any?,
    val kind: Int
) : () -> Any? {
    /**
     * Each kind casts target and argument to fixed types unchecked; a wrong pairing or an
     * unexpected null throws.
     */
    override operator fun invoke(): Any? {
        when (kind) {
            // Kinds 0, 3, 4, 5, 6, 7, 10, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23 stand in
            // MultiActionHandlerOtherKinds.kt.
            1 -> {
                (target as (Any?) -> Unit).invoke((argument as Episode).id)
                return Unit
            }
            2 -> {
                (target as SeriesViewModel).selectSeries(argument as Series)
                return Unit
            }
            8 -> {
                (target as (Any?) -> Unit).invoke((argument as SubtitleColorOption).colorInt)
                return Unit
            }
            // The float is read when the handler runs, not when it was built, so later state
            // changes are seen.
            9 -> {
                val action = target as (Float) -> Unit
                val state = argument as MutableFloatState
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
            else -> {
                (target as (Any?) -> Unit).invoke(argument as RemoteFriend)
                return Unit
            }
        }
    }
}
