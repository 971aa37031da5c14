/*
 * Draws one of several detail-screen and settings blocks, picked by kind, from two captured values
 * whose types depend on that kind. Movie and series kinds show a genre row, or a placeholder when
 * there are no genres, and an info section fed from the current detail UI state. Other kinds build
 * a dropdown menu item, the hidden categories or hidden channels screens, or the profile logout
 * block. Their click actions are built once per captured value with remember. Casts are unchecked,
 * so the pairing of kind and value types is up to the caller.
 */
package app.ui.movies

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.model.Movie
import app.model.MovieDetail
import app.catalog.MovieDetailUiState
import app.catalog.LiveTvViewModel
import app.catalog.ProfileViewModel
import app.catalog.SeriesDetailUiState
import app.model.Series
import app.model.SeriesDetail
import app.ui.series.DetailBlockEmpty as SeriesDetailBlockEmpty
import app.ui.series.GenresRow as SeriesGenresRow
import app.ui.series.SeriesInfoSection
import app.ui.settings.ComposableSingletons
import app.ui.settings.HiddenCategoriesScreen
import app.ui.settings.HiddenChannelsScreen
import app.ui.profile.ProfileLogout
import app.main.RadioNavAction
import app.account.ui.StateResetAction

    // Several composable item contents sharing two captured values, selected by kind.
    class DetailScreenItemLambda(
        private val first: Any,
        private val second: Any,
        private val kind: Int,
    ) {
        /**
         * The receiver is never read, so only kind, first and second decide what gets drawn.
         */
        @Composable
        operator fun invoke(
            receiver: Any,
        ) {
            when (kind) {
                0 -> {
                    val detail = first as MovieDetail
                    // An empty genre list shows the placeholder block instead of an empty row.
                    if (detail.genres.isEmpty()) {
                        DetailBlockEmpty()
                    } else {
                        GenresRow(
                            genres = detail.genres,
                            onGenreClick = second as (Any?) -> Unit,
                        )
                    }
                }
                1 -> {
                    // Reading State.value during composition subscribes this block, so it
                    // recomposes whenever the movie detail UI state changes.
                    MovieInfoSection(
                        movie = first as Movie,
                        detail = ((second as State<*>).value as MovieDetailUiState).detail,
                    )
                }
                2 -> {
                    val detail = first as SeriesDetail
                    // This is the series version of kind 0, using the series placeholder and genre
                    // row.
                    if (detail.genres.isEmpty()) {
                        SeriesDetailBlockEmpty()
                    } else {
                        SeriesGenresRow(
                            genres = detail.genres,
                            onGenreClick = second as (Any?) -> Unit,
                        )
                    }
                }
                3 -> {
                    // This is the series version of kind 1, and it reads seriesDetail from the
                    // current series UI state.
                    SeriesInfoSection(
                        series = first as Series,
                        detail = ((second as State<*>).value as SeriesDetailUiState).seriesDetail,
                    )
                }
                4 -> {
                    val onConfigureSources = first as () -> Unit
                    val menuExpanded = second as MutableState<*>
                    DropdownMenuItem(
                        text = ComposableSingletons.menuItemText,
                        onClick = remember(onConfigureSources) {
                            // remember keyed on the callback keeps the same action object across
                            // recompositions until a different callback arrives. The number is
                            // passed through to StateResetAction unchanged.
                            StateResetAction(onConfigureSources, menuExpanded, 8)
                        },
                    )
                }
                5 -> {
                    val backStack = first as SnapshotStateList<*>
                    HiddenCategoriesScreen(
                        onCategoryClick = remember(backStack) {
                             // The action is rebuilt only when the back stack instance changes.
                             // The number is passed to RadioNavAction unchanged.
                             RadioNavAction(backStack, 2)
                        },
                        vodView = (second as MutableState<*>).value as Boolean,
                    )
                }
                6 -> {
                    val backStack = first as SnapshotStateList<*>
                    HiddenChannelsScreen(
                        onChannelClick = remember(backStack) {
                             RadioNavAction(backStack, 3)
                        },
                        viewModel = second as LiveTvViewModel,
                    )
                }
                else -> {
                    // In this branch the roles are swapped: second holds the back stack and first
                    // holds the view model.
                    val backStack = second as SnapshotStateList<*>
                    ProfileLogout(
                        viewModel = first as ProfileViewModel,
                        onLogout = remember(backStack) {
                             RadioNavAction(backStack, 6)
                        },
                    )
                }
            }
        }
    }
