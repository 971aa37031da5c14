/*
 * Draws one of two blocks on the movie detail screen from seven untyped constructor slots, chosen
 * by mode. Mode 0 reads the slots as detail, movie, ratings, vote count, reviews and UI state, and
 * shows either a loading placeholder or the ratings block. Any other mode reads the same slots as
 * a back-stack list, three mutable states, a navigation model and a paired list, and passes five
 * remembered actions to an actions panel. Each branch does its own casts, so callers must fill the
 * slots in the order that branch expects, or a cast fails during composition.
 */
package app.ui.movies

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource
import app.catalog.MovieDetailUiState
import app.model.Movie
import app.model.MovieDetail
import app.model.ReviewCounts
import app.nav.BackStackAction
import app.nav.BackStackStateAction
import app.sync.CleanTitle
import app.text.buildBadgeLabel
import app.ui.common.RatingComponents
import app.ui.lists.ListPairAction
import app.ui.nav.NavigationModel
import app.ui.panels.ActionsPanel
import com.dortedor.lovercast.R

/** Ratings donuts item (mode 0); any other mode shows an actions panel over the captured lists and states. */
class DetailSectionItem(
    val detail: Any?,
    val movie: Any?,
    val tmdbRating: Any?,
    val voteCount: Any?,
    val reviews: Any?,
    val uiState: Any?,
    val mode: Int
) {
    /**
     * The suppression covers casts to generic types such as State<MovieDetailUiState> and
     * SnapshotStateList<*>, where only the outer type is checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        when (mode) {
            0 -> {
                // Ratings donuts
                val movie = movie as Movie
                val detail = detail as MovieDetail
                val uiState = uiState as State<MovieDetailUiState>
                // While ratings are loading, only the placeholder shows, and none of the rating
                // values are read.
                if (uiState.value.isRatingsLoading) {
                    DetailBlockLoading(stringResource(R.string.detail_loading_rating))
                } else {
                    val director = detail.director
                    // The variable named originalTitle holds the director when one is set. It
                    // falls back to movie.originalTitle only when director is empty or whitespace,
                    // so a director "" gives the original title.
                    val originalTitle =
                        if (director.isBlank()) movie.originalTitle else director
                    val badgeText = buildBadgeLabel(CleanTitle.clean(movie.title), originalTitle)
                    // The arguments are positional. The three ratings slots are cast here, the
                    // cast loading flag is passed through, and the literal "movie" is the last
                    // argument.
                    RatingComponents.RatingBlock(
                        detail.imdbRating, detail.imdbVotes,
                        tmdbRating as Double?, voteCount as Int?,
                        reviews as ReviewCounts?, uiState.value.isCastLoading,
                        detail.imdbPopularity, badgeText, "movie"
                    )
                }
            }
            else -> {
                // Actions panel with five remembered callbacks
                val backStack = detail as SnapshotStateList<*>
                val primaryState = movie as MutableState<*>
                val controller = tmdbRating as NavigationModel
                val secondaryState = voteCount as MutableState<*>
                val tertiaryState = reviews as MutableState<*>
                val pairedList = uiState as SnapshotStateList<*>
                // This is keyed only on the back-stack list. Recompositions with the same list
                // instance reuse the same action, so ActionsPanel gets stable callbacks.
                val backStackAction = remember(backStack) { BackStackAction(backStack, 24) }
                // The three state actions differ only in their final argument (0, 1, 2). All three
                // share the same five keys, so a change to any of those inputs rebuilds all of
                // them together.
                val firstStateAction = remember(backStack, primaryState, controller, secondaryState, tertiaryState) {
                    BackStackStateAction(backStack, controller, primaryState, secondaryState, tertiaryState, 0)
                }
                val secondStateAction = remember(backStack, primaryState, controller, secondaryState, tertiaryState) {
                    BackStackStateAction(backStack, controller, primaryState, secondaryState, tertiaryState, 1)
                }
                val thirdStateAction = remember(backStack, primaryState, controller, secondaryState, tertiaryState) {
                    BackStackStateAction(backStack, controller, primaryState, secondaryState, tertiaryState, 2)
                }
                // This is rebuilt when either the back-stack list or the paired list instance
                // changes.
                val pairedListAction = remember(backStack, pairedList) { ListPairAction(backStack, pairedList, 15) }
                ActionsPanel(backStackAction, firstStateAction, secondStateAction, thirdStateAction, pairedListAction)
            }
        }
    }
}
