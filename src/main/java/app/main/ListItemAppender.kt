/*
 * A function object that turns a value into a navigation entry and appends it to the target list
 * through addIfNotLast. The kind field chooses both the cast and the entry type. Movies become
 * TopState, series become TopSeriesState with a null second argument, cast members become
 * ActorEntry by name, and friends become TopFriendState. Kinds 7 and 20 go through addMovieResult,
 * and kinds 9 and 22 through addSeriesResult. If the value's type does not match its kind, the
 * cast throws ClassCastException.
 */
package app.main

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.model.CastMember
import app.model.Movie
import app.model.Series
import app.model.WatchProgress
import app.model.ContentType
import app.remote.RemoteFriend
import app.navigation.ActorEntry
import ui.catalog.ActorTitle

/**
 * The kind is fixed at construction. Any value above 22, or below 0, falls to the else branch and
 * is treated as a CastMember.
 */
internal class ListItemAppender(
    private val target: SnapshotStateList<Any>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> addIfNotLast(target, TopState(value as Movie))
            1 -> addIfNotLast(target, TopSeriesState(value as Series, null))
            2 -> addIfNotLast(target, TopState(value as Movie))
            3 -> addIfNotLast(target, TopSeriesState(value as Series, null))
            // Kind 4 rebuilds a minimal Movie or Series from a watch-progress record. It copies
            // the id, title and poster, plus the stream URL for movies, and fills every other
            // field with empty strings.
            4 -> {
                val w = value as WatchProgress
                when (w.type) {
                    ContentType.MOVIE -> addIfNotLast(
                        target,
                        TopState(
                            Movie(
                                w.id,
                                w.title,
                                "",
                                w.posterUrl,
                                w.streamUrl,
                                "",
                                ""
                            )
                        )
                    )

                    // Series id and name are preferred when present. For example, a record with
                    // seriesId null and id "42" yields a Series with id "42".
                    ContentType.SERIES -> addIfNotLast(
                        target,
                        TopSeriesState(Series(w.seriesId ?: w.id, w.seriesName ?: w.title, "", w.posterUrl, "", ""), null)
                    )

                    else -> {
                        // Any type besides MOVIE and SERIES, such as EPISODE, throws here.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }

            // 5 and 6 are an actor page's titles: the catalogue's movie or series of the title opens.
            5 -> (value as ActorTitle).movie?.let { addIfNotLast(target, TopState(it)) }
            // A title whose series is null adds nothing, because let skips the append.
            6 -> (value as ActorTitle).series?.let { addIfNotLast(target, TopSeriesState(it, null)) }
            7 -> addMovieResult(target, value as Movie)
            8 -> addIfNotLast(target, ActorEntry((value as CastMember).name))
            9 -> addSeriesResult(target, value as Series)
            10 -> addIfNotLast(target, ActorEntry((value as CastMember).name))
            11 -> addIfNotLast(target, TopState(value as Movie))
            12 -> addIfNotLast(target, TopSeriesState(value as Series, null))
            13 -> addIfNotLast(target, TopState(value as Movie))
            14 -> addIfNotLast(target, TopSeriesState(value as Series, null))
            // Kind 15 is the only one that builds a friend entry.
            15 -> addIfNotLast(target, TopFriendState(value as RemoteFriend))
            16 -> addIfNotLast(target, TopState(value as Movie))
            17 -> addIfNotLast(target, TopState(value as Movie))
            18 -> addIfNotLast(target, TopSeriesState(value as Series, null))
            19 -> addIfNotLast(target, TopSeriesState(value as Series, null))
            20 -> addMovieResult(target, value as Movie)
            21 -> addIfNotLast(target, ActorEntry((value as CastMember).name))
            22 -> addSeriesResult(target, value as Series)
            else -> addIfNotLast(target, ActorEntry((value as CastMember).name))
        }
    }
}
