/*
 * Builds the lazy list of the movie detail screen. When invoked with a LazyListScope, it adds
 * keyed items in a fixed order: backdrop, an optional progress bar, the action row and the info
 * card. It then adds either a loading item, an error item, or the full set of detail sections.
 * uiState is read when the builder runs, which decides which items exist. Each item's content
 * reads uiState again when it composes. The fixed string keys let the list keep per-item state
 * when it is rebuilt, so they must stay unique.
 */
package app.ui.movies

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FormatQuote
import androidx.compose.material.icons.outlined.Movie
import androidx.compose.material.icons.outlined.NewReleases
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.PlayCircle
import androidx.compose.material.icons.outlined.Radar
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.catalog.MovieDetailViewModel
import app.catalog.MovieDetailUiState
import app.catalog.WatchProgressViewModel
import app.download.OfflineDownloadItem
import app.download.OfflineDownloadManager
import app.model.Movie
import app.model.MovieProgress
import app.sync.CatalogLocalStore
import app.sync.StateHolder
import app.ui.common.OverscrollFling
import app.favorites.ui.DetailSectionLambda
import com.dortedor.lovercast.R

/** Full movie detail LazyColumn content */
class MovieDetailColumn(
    val progress: MovieProgress?,
    val showProgress: Boolean,
    val overscroll: OverscrollFling,
    val movie: Movie,
    val sessionId: Long,
    val uiState: State<MovieDetailUiState>,
    val isFavorite: Boolean,
    val viewModel: WatchProgressViewModel,
    val detailState: MutableState<Boolean>,
    val catalogStore: CatalogLocalStore,
    val stateHolder: StateHolder,
    val isLoggedIn: Boolean,
    val onAction: () -> Unit,
    val movieItem: OfflineDownloadItem,
    val onMovieClick: (Any?) -> Unit,
    val isTablet: Boolean,
    val onBack: () -> Unit,
    val context: Context,
    val hasRatings: Boolean,
    val hasCast: Boolean,
    val onShare: () -> Unit,
    val downloadManager: OfflineDownloadManager,
    val screenState: MutableState<Boolean>,
    val homeViewModel: MovieDetailViewModel,
    val onCastClick: (Any?) -> Unit,
    val onGenreClick: (Any?) -> Unit,
    val onRecClick: (Any?) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Poster / backdrop
        scope.item(key = "backdrop") {
            // with(...) brings the item object into scope so its LazyItemScope extension Content
            // can be called inside the item block.
            with(MoviePosterItem(overscroll, movie, sessionId, uiState)) { Content() }
        }

        // Watch progress bar
        val wp = progress
        val localCaughtUp = showProgress
        // The progress bar needs a positive duration unless showProgress is set. For example,
        // durationMs 0 with showProgress false adds no item, while a null progress never adds one.
        if (wp != null && (wp.durationMs > 0L || localCaughtUp)) {
            scope.item(key = "progress_bar") {
                with(MovieDetailItem(localCaughtUp, wp)) { Content() }
            }
        }

        // Actions row
        scope.item(key = "action_row") {
            with(
                MovieDetailLazyItem(
                    isFavorite, viewModel, movie, uiState, detailState, showProgress, catalogStore,
                    stateHolder, isLoggedIn, onAction, movieItem, onMovieClick, wp, isTablet, onBack,
                    context, hasRatings, hasCast, onShare, downloadManager, screenState
                )
            ) { Content() }
        }

        // Movie Info card
        scope.item(key = "movie_info") {
            with(DetailScreenItemLambda(movie, uiState, 1)) { Content() }
        }

        // Loading is checked before error, so a state that has both shows only the spinner.
        if (uiState.value.isLoading) {
            scope.item(key = "loading") {
                with(LoadingIndicatorItem) { Content() }
            }
        } else if (uiState.value.error != null) {
            scope.item(key = "error") {
                with(LoadErrorItem(homeViewModel, movie)) { Content() }
            }
        } else {
            // When loading has finished without an error but detail is still null, the builder
            // stops here. Only the backdrop, progress, action and info items remain.
            val detail = uiState.value.detail ?: return
            // These values are read once here and captured by the item lambdas below.
            val reviews = uiState.value.proReviews
            val tmdbRating = detail.tmdbRating
            val voteCount = detail.voteCount

            // The synopsis item is added only when the overview contains non-whitespace text.
            if (!detail.overview.isBlank()) {
                scope.item(key = "synopsis") {
                    with(SynopsisItem(detail)) { Content() }
                }
            }

            // Each section header is its own keyed item, added whenever detail exists, separate
            // from the section body that follows it.
            scope.item(key = "ratings_donuts_header") {
                DetailSectionHeader(
                    title = stringResource(R.string.detail_section_ratings),
                    icon = Icons.Outlined.Radar
                )
            }
            scope.item(key = "ratings_donuts") {
                // Mode 0 picks the ratings branch, which casts these arguments back to MovieDetail,
                // Movie, Double?, Int? and ReviewCounts?. Reordering them fails at
                // composition.
                DetailSectionItem(detail, movie, tmdbRating, voteCount, reviews, uiState, 0).Content()
            }

            // This section has no header item, unlike the sections after it.
            scope.item(key = "friends_ratings") {
                with(DetailSectionLambda(detail, movie, uiState, 3)) { Content() }
            }

            scope.item(key = "director_header") {
                DetailSectionHeader(
                    title = stringResource(R.string.detail_section_director),
                    icon = Icons.Outlined.Movie
                )
            }
            scope.item(key = "director") {
                with(DirectorSectionItem(detail, uiState)) { Content() }
            }

            scope.item(key = "cast_header") {
                DetailSectionHeader(
                    title = stringResource(R.string.detail_section_cast),
                    icon = Icons.Outlined.Person
                )
            }
            scope.item(key = "cast") {
                with(DetailSectionLambda(detail, onCastClick, uiState, 1)) { Content() }
            }

            scope.item(key = "videos_header") {
                DetailSectionHeader(
                    title = stringResource(R.string.detail_section_videos),
                    icon = Icons.Outlined.PlayCircle
                )
            }
            scope.item(key = "videos") {
                with(DetailSectionLambda(detail, context, uiState, 2)) { Content() }
            }

            scope.item(key = "genres_header") {
                DetailSectionHeader(
                    title = stringResource(R.string.detail_section_genres),
                    icon = Icons.Outlined.NewReleases
                )
            }
            scope.item(key = "genres") {
                // This uses the same class as the info card, but fills its slots with detail and
                // the genre callback where the card passes movie and uiState.
                with(DetailScreenItemLambda(detail, onGenreClick, 0)) { Content() }
            }

            scope.item(key = "recs_header") {
                DetailSectionHeader(
                    title = stringResource(R.string.detail_section_recommendations),
                    icon = Icons.Outlined.FormatQuote
                )
            }
            scope.item(key = "recs") {
                with(RecommendationsItem(detail, onRecClick, uiState)) { Content() }
            }
        }
    }
}
