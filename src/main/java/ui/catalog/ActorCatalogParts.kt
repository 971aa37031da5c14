package ui.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.model.AvailabilityAlert
import app.sync.CatalogHolder
import app.sync.CatalogLibraryStore
import app.sync.CatalogRemoteSource
import app.sync.DataRepository
import app.sync.TitleCleaner
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import search.normalizeMatchKey
import sync.SeriesTitleCleaner

/** The actor page's tab and grid positions, kept per actor name in [LambdaRegistry] while the app runs. */
data class ActorCatalogSavedState(
    val tab: CatalogTab,
    val moviesIndex: Int,
    val moviesOffset: Int,
    val seriesIndex: Int,
    val seriesOffset: Int,
)

/**
 * Pairs each title with the catalogue's movie (or series) filed under the first of its match keys
 * that the catalogue holds (the first commit's [MatchItemsContinuation]). Titles without a match
 * stay unavailable.
 */
@Suppress("UNCHECKED_CAST")
suspend fun CatalogHolder.matchWithCatalog(
    titles: List<ActorTitle>,
    catalogRemote: CatalogRemoteSource,
    dataRepository: DataRepository,
    movies: Boolean,
): List<ActorTitle> = if (movies) {
    val groups = catalogRemote.getAllMovies(null).first().groupBy { normalizeMatchKey(TitleCleaner.cleanTitle(it.name)) }
    coroutineScope(MatchItemsContinuation(titles, groups, null, 0) as suspend CoroutineScope.() -> List<ActorTitle>)
} else {
    val groups = dataRepository.getAllSeries(null).first().groupBy { normalizeMatchKey(SeriesTitleCleaner.cleanTitle(it.name)) }
    coroutineScope(MatchItemsContinuation(titles, groups, null, 1) as suspend CoroutineScope.() -> List<ActorTitle>)
}

private fun alertType(movie: Boolean) = if (movie) "movie" else "tv"

/** Whether an availability alert stands for this TMDB title. */
fun List<AvailabilityAlert>.isSaved(tmdbId: Int, movie: Boolean): Boolean =
    any { it.tmdbId == tmdbId && it.type == alertType(movie) }

/** Adds or removes the availability alert of this title. */
fun CatalogLibraryStore.toggle(title: ActorTitle, movie: Boolean) =
    setLibraryItem(AvailabilityAlert(title.id, alertType(movie), title.title, title.posterUrl, title.year))

/**
 * One poster of the actor page. Once the catalogue is matched ([showProviders]), titles it lacks are
 * dimmed under the alert label; a long press toggles the title's alert.
 */
@Composable
fun ActorPosterCard(
    actor: ActorTitle,
    showProviders: Boolean,
    inLibrary: Boolean,
    onContentClick: (ActorTitle) -> Unit,
    onFavoriteToggle: (ActorTitle) -> Unit,
) {
    val unavailable = showProviders && !actor.available
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.68f)
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.posterBackground)
            .combinedClickable(onLongClick = { onFavoriteToggle(actor) }, onClick = { onContentClick(actor) }),
    ) {
        AsyncImage(actor.posterUrl, actor.title, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        if (unavailable) {
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f)))
            UnavailableAlertLabel(inLibrary, Modifier.align(Alignment.Center))
        } else {
            RatingBadge(actor.rating, Modifier.align(Alignment.TopEnd).padding(6.dp))
        }
    }
}
