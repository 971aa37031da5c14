/*
 * Composes the detail screen for one top-list entry. Kind 0 treats p1 as a TopMovieItem and shows
 * MovieDetailScreen, while any other kind treats it as a TopSeriesItem and shows
 * SeriesDetailScreen. Both branches take the same path: they complete the item's change flags and
 * skip when nothing changed. They then remember a Movie or Series keyed on the tmdbId, check the
 * availability alerts for a match, and remember each callback in a group keyed on what it
 * captures. Finally the screen is drawn through a composable lambda called with this composer, and
 * group starts and ends must stay balanced in the same order on every pass.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.LocalContext
import app.catalog.DiscoverViewModel
import app.catalog.SearchViewModel
import app.model.AvailabilityAlert
import app.model.Movie
import app.model.Series
import app.search.ui.MultiActionHandler
import app.sync.CatalogLibraryStore
import app.ui.compose.ComposeStateHelpers
import app.ui.items.TopMovieItem
import app.ui.items.TopSeriesItem
import app.ui.movies.ContextActionLambda
import app.ui.movies.MovieDetailScreen
import app.ui.series.SeriesDetailScreen

// Detail content for a top-list entry: kind 0 shows a movie, any other kind a series.
@Suppress("ktlint", "detekt")
class MediaDetailContent(
    val items: SnapshotStateList<Any>,
    val controller: DiscoverViewModel,
    val selected: MutableState<String?>,
    val viewModel: SearchViewModel,
    val expanded: MutableState<*>,
    val callbacks: CatalogLibraryStore,
    val entries: State<List<AvailabilityAlert>>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Both branches return Unit. p2 must be the active Composer and p3 the caller's change flags
     * as a Number, or the casts throw.
     */
    @Suppress("ktlint", "detekt")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val item = p1 as TopMovieItem
                val composer = p2 as Composer
                var intValue = (p3 as Number).toInt()
                val id = item.tmdbId
                // When bits 1 and 2 are both clear, the caller gave no verdict on the item, so the
                // composer compares it itself. It sets 4 if the item differs and 2 if it is equal.
                // For example, flags 0 with an unchanged item become 2.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if (composer.changed(item)) 4 else 2)
                }
                // Skips only when bit 0 is clear, bits 1 and 4 are set (the item is unchanged) and
                // the composer can skip. For example, incoming 16 with an unchanged item becomes
                // 18 and skips, while 0 becomes 2 and runs.
                if ((intValue and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1778006218,
                            intValue,
                            -1,
                            "com.example.mediaapp.android.RadioVisionNavHost.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1367)"
                        )
                    }
                    // str5 fills the Movie fields this item has no data for and replaces a null
                    // posterUrl or year.
                    val str5 = ""
                    composer.startReplaceGroup(1231403726)
                    // The Movie is keyed only on id. A new title, poster or year arriving under
                    // the same tmdbId keeps the earlier Movie until the id changes.
                    val move = composer.changed(id)
                    val composerVal = composer.rememberedValue()
                    // On first composition the slot holds Composer.Empty, so a Movie is always
                    // built then. Later passes reuse it unless the id changed.
                    val movie: Movie = if (!(move || composerVal === Composer.Empty)) {
                        composerVal as Movie
                    } else {
                        val movie2 = Movie(
                            ComposeStateHelpers.prefixedId(id, "tmdb:"),
                            item.title,
                            str5,
                            item.posterUrl ?: str5,
                            str5,
                            str5,
                            item.year ?: str5
                        )
                        composer.updateRememberedValue(movie2)
                        movie2
                    }
                    composer.endReplaceGroup()
                    // entries is read on every pass rather than remembered, so z2 follows the
                    // alert list. It is true when any alert has type movie and this tmdbId, and
                    // false for an empty list.
                    val value = entries.value
                    val z2 = value.any { alert -> alert.type == "movie" && alert.tmdbId == id }
                    composer.startReplaceGroup(1231427901)
                    val stateList = items
                    val move1 = composer.changed(stateList)
                    val discoverViewModel = controller
                    // Each change check uses bitwise or so that all four calls run and record
                    // their inputs. The ResetSelection built below with code 3 captures the same
                    // four values.
                    val cacheOrDef = move1 or composer.changedInstance(discoverViewModel)
                    val state4 = selected
                    val move2 = cacheOrDef or composer.changed(state4)
                    val searchViewModel = viewModel
                    val cacheOrDef2 = move2 or composer.changedInstance(searchViewModel)
                    val composerVal1 = composer.rememberedValue()
                    val onAction: Any? = if (!(cacheOrDef2 || composerVal1 === Composer.Empty)) {
                        composerVal1
                    } else {
                        val onAction2 = ResetSelection(
                            stateList,
                            discoverViewModel,
                            state4,
                            searchViewModel,
                            3
                        )
                        composer.updateRememberedValue(onAction2)
                        onAction2
                    }
                    val onAction1 = onAction as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1231429990)
                    val expandedState = expanded
                    // GenreClickHandler with code 0 captures expanded, selected, controller and
                    // items, so a change to any one of them rebuilds it.
                    val cacheOrDef3 = composer.changed(expandedState) or
                            composer.changed(state4) or
                            composer.changedInstance(discoverViewModel) or
                            composer.changed(stateList)
                    val composerVal2 = composer.rememberedValue()
                    val onValue: Any? = if (!(cacheOrDef3 || composerVal2 === Composer.Empty)) {
                        composerVal2
                    } else {
                        val movie4 = GenreClickHandler(
                            discoverViewModel,
                            stateList,
                            expandedState,
                            state4,
                            0
                        )
                        composer.updateRememberedValue(movie4)
                        movie4
                    }
                    val onValue2 = onValue as (Any?) -> Unit
                    // Closes the current replace group, opens the next one and reports whether the list changed.
                    val move3 = ComposeStateHelpers.replaceGroupChanged(composer, 1231437096, stateList)
                    val composerVal3 = composer.rememberedValue()
                    val onValue3: Any? = if (!(move3 || composerVal3 === Composer.Empty)) {
                        composerVal3
                    } else {
                        val movie6 = ListItemAppender(
                            stateList,
                            7
                        )
                        composer.updateRememberedValue(movie6)
                        movie6
                    }
                    val onValue4 = onValue3 as (Any?) -> Unit
                    // ListItemAppender groups for codes 7 and 8 key only on items. The
                    // endReplaceGroup below closes the group this call opens, keeping starts and
                    // ends balanced.
                    val move4 = ComposeStateHelpers.replaceGroupChanged(composer, 1231433353, stateList)
                    val composerVal4 = composer.rememberedValue()
                    val onValue5: Any? = if (!(move4 || composerVal4 === Composer.Empty)) {
                        composerVal4
                    } else {
                        val movie8 = ListItemAppender(
                            stateList,
                            8
                        )
                        composer.updateRememberedValue(movie8)
                        movie8
                    }
                    val onValue6 = onValue5 as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1231444147)
                    val callback = callbacks
                    // Also rebuilds when the flag bits under mask 14 equal 4, which is the changed
                    // value set above for a new item. For example, flags 20 give 4 and rebuild
                    // even with the same callbacks instance.
                    val move5 = composer.changedInstance(callback) or ((intValue and 14) == 4)
                    val composerVal5 = composer.rememberedValue()
                    val onAction3: Any? = if (!(move5 || composerVal5 === Composer.Empty)) {
                        composerVal5
                    } else {
                        val movie10 = MultiActionHandler(callback, item, 13)
                        composer.updateRememberedValue(movie10)
                        movie10
                    }
                    val onAction4 = onAction3 as () -> Unit
                    composer.endReplaceGroup()
                    // MovieDetailScreen is drawn through a composable lambda invoked with this
                    // composer. It takes the cast, recommendation, trailer and genre clicks by name.
                    val screen: @Composable () -> Unit = {
                    MovieDetailScreen(
                        movie,
                        onAction1,
                        null,
                        onValue6,
                        onValue4,
                        ContextActionLambda(LocalContext.current, 0)::invoke,
                        null,
                        false,
                        null,
                        true,
                        z2,
                        onAction4,
                        onValue2
                    )
                    }
                    // The composable lambda is cast to a function of Composer and Int and called
                    // with this composer and flags 0. MovieDetailScreen, and the LocalContext read
                    // inside the lambda, therefore compose here within this body's trace section.
                    @Suppress("UNCHECKED_CAST")
                    (screen as Any as (Composer, Int) -> Unit).invoke(composer, 0)
                    // Closes the trace opened at the start of this branch. The skip path opens no
                    // trace.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            else -> {
                val item = p1 as TopSeriesItem
                val composer = p2 as Composer
                var intValue = (p3 as Number).toInt()
                val id = item.tmdbId
                // Uses the same flag completion as the movie branch. For example, flags 0 with a
                // changed item become 4, which never equals 18 under mask 19, so the body runs.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if (composer.changed(item)) 4 else 2)
                }
                if ((intValue and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1269555172,
                            intValue,
                            -1,
                            "com.example.mediaapp.android.RadioVisionNavHost.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1395)"
                        )
                    }
                    // str6 fills the Series fields the item lacks and replaces a null posterUrl or
                    // year. Series takes one field fewer than Movie here.
                    val str6 = ""
                    composer.startReplaceGroup(1231460891)
                    // Keyed only on id as in the movie branch, so later changes to title, poster
                    // or year under the same tmdbId don't rebuild the Series.
                    val move12 = composer.changed(id)
                    val composerVal6 = composer.rememberedValue()
                    val series: Series = if (!(move12 || composerVal6 === Composer.Empty)) {
                        composerVal6 as Series
                    } else {
                        val series2 = Series(
                            ComposeStateHelpers.prefixedId(id, "tmdb:"),
                            item.title,
                            str6,
                            item.posterUrl ?: str6,
                            str6,
                            item.year ?: str6
                        )
                        composer.updateRememberedValue(series2)
                        series2
                    }
                    composer.endReplaceGroup()
                    val value2 = entries.value
                    // Matches alerts of type tv rather than movie. z3 becomes notifyEnabled and
                    // stays false when no alert carries this tmdbId.
                    val z3 = value2.any { alert2 -> alert2.type == "tv" && alert2.tmdbId == id }
                    composer.startReplaceGroup(1231483485)
                    val stateList2 = items
                    val move7 = composer.changed(stateList2)
                    val discoverViewModel2 = controller
                    val cacheOrDef4 = move7 or composer.changedInstance(discoverViewModel2)
                    val state5 = selected
                    val move8 = cacheOrDef4 or composer.changed(state5)
                    val searchViewModel2 = viewModel
                    val cacheOrDef5 = move8 or composer.changedInstance(searchViewModel2)
                    val composerVal7 = composer.rememberedValue()
                    val onAction5: Any? = if (!(cacheOrDef5 || composerVal7 === Composer.Empty)) {
                        composerVal7
                    } else {
                        // ResetSelection here uses code 4 and the same four captured values as the
                        // movie branch, so it is rebuilt under the same conditions.
                        val onAction6 = ResetSelection(
                            stateList2,
                            discoverViewModel2,
                            state5,
                            searchViewModel2,
                            4
                        )
                        composer.updateRememberedValue(onAction6)
                        onAction6
                    }
                    val onAction7 = onAction5 as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1231485574)
                    val expanded2 = expanded
                    val cacheOrDef6 = composer.changed(expanded2) or
                            composer.changed(state5) or
                            composer.changedInstance(discoverViewModel2) or
                            composer.changed(stateList2)
                    val composerVal8 = composer.rememberedValue()
                    val onValue7: Any? = if (!(cacheOrDef6 || composerVal8 === Composer.Empty)) {
                        composerVal8
                    } else {
                        // GenreClickHandler with code 1 is remembered here under the same four
                        // inputs as its movie counterpart.
                        val movie12 = GenreClickHandler(
                            discoverViewModel2,
                            stateList2,
                            expanded2,
                            state5,
                            1
                        )
                        composer.updateRememberedValue(movie12)
                        movie12
                    }
                    val movie13 = onValue7 as (Any?) -> Unit
                    // Code 9 becomes onRecommendationClick, and code 10, built next, becomes
                    // onCastClick. Both groups key only on the list, and the helper opens the
                    // group that the later endReplaceGroup closes.
                    val move9 = ComposeStateHelpers.replaceGroupChanged(composer, 1231492687, stateList2)
                    val composerVal9 = composer.rememberedValue()
                    val onValue8: Any? = if (!(move9 || composerVal9 === Composer.Empty)) {
                        composerVal9
                    } else {
                        val movie14 = ListItemAppender(
                            stateList2,
                            9
                        )
                        composer.updateRememberedValue(movie14)
                        movie14
                    }
                    val movie15 = onValue8 as (Any?) -> Unit
                    val move10 = ComposeStateHelpers.replaceGroupChanged(composer, 1231488937, stateList2)
                    val composerVal10 = composer.rememberedValue()
                    val onValue11: Any? = if (!(move10 || composerVal10 === Composer.Empty)) {
                        composerVal10
                    } else {
                        val movie16 = ListItemAppender(
                            stateList2,
                            10
                        )
                        composer.updateRememberedValue(movie16)
                        movie16
                    }
                    val movie17 = onValue11 as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1231499952)
                    val callback2 = callbacks
                    // As in the movie branch, the handler with code 14 is rebuilt when callbacks
                    // is a different instance or the item was flagged as changed.
                    val move6 = composer.changedInstance(callback2) or ((intValue and 14) == 4)
                    val composerVal11 = composer.rememberedValue()
                    val onAction8: Any? = if (!(move6 || composerVal11 === Composer.Empty)) {
                        composerVal11
                    } else {
                        val onAction9 = MultiActionHandler(callback2, item, 14)
                        composer.updateRememberedValue(onAction9)
                        onAction9
                    }
                    val onAction10 = onAction8 as () -> Unit
                    composer.endReplaceGroup()
                    // SeriesDetailScreen is called with named arguments after the first two, and
                    // isUnavailable is always true here.
                    val screen: @Composable () -> Unit = {
                    SeriesDetailScreen(
                        series,
                        onAction7,
                        onCastClick = movie17,
                        onRecommendationClick = movie15,
                        onVideoClick = ContextActionLambda(LocalContext.current, 2)::invoke,
                        isUnavailable = true,
                        notifyEnabled = z3,
                        onToggleNotify = onAction10
                    )
                    }
                    // Called with this composer and flags 0, the same way as the movie screen, so
                    // the series screen composes inside this body.
                    @Suppress("UNCHECKED_CAST")
                    (screen as Any as (Composer, Int) -> Unit).invoke(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }

}
