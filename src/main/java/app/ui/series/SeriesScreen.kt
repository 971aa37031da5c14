/*
 * Renders the series catalog tab as a loading spinner, an error with a retry button, or a vertical
 * list of horizontal poster rows. SeriesScreen collects state from view models and injected stores
 * and builds local sections (continue watching, favorites, watched, recent, all). It passes those
 * sections, along with the view model's own categories, down through SeriesContent and SeriesList
 * to CategorySeriesRow and SeriesPosterCard. Each poster card reads per-episode completion from
 * the progress map and the cache store to draw a progress bar, and reports taps and long presses
 * back up through callbacks. The preview overlay and rating badge take all their data as
 * arguments.
 */
package app.ui.series

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.model.EpisodeProgress
import app.model.MediaType
import app.model.ResumeInfo
import app.model.Series
import app.model.SeriesCategory
import coil.compose.AsyncImage
import com.dortedor.lovercast.R
import app.catalog.CategorySeriesViewModel
import app.catalog.SeriesPeekState
import app.catalog.SeriesUiState
import app.catalog.WatchProgressViewModel
import app.ui.common.StackSansFonts
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import app.support.rememberResumableContinueItems
import app.ui.common.AppColors
import app.sync.CacheStore
import app.model.ContentType
import app.model.WatchProgress
import app.sync.CacheStore2
import app.sync.DataRepository
import app.sync.StateHolder

/**
 * White at 55% opacity, shared by the header subtitle and the load-error message.
 */
private val subtitleColor = Color.White.copy(alpha = 0.55f)
/**
 * Fills a poster's space while its image loads, and is also the background of the preview card.
 */
private val placeholderColor = AppColors.posterPlaceholder

/**
 * A getter rather than a stored value because the theme can only be read during composition.
 */
private val SeriesBg: Color
    @Composable get() = MaterialTheme.colorScheme.background

/**
 * Loading is checked before error, so content appears only when neither flag applies. The locally
 * built sections are recomputed only when their source lists change.
 */
@Composable
fun SeriesScreen(
    modifier: Modifier,
    viewModel: CategorySeriesViewModel = koinViewModel(),
    watchViewModel: WatchProgressViewModel = koinViewModel(),
    onItemClick: (Series) -> Unit,
    onFavoriteClick: (Series) -> Unit,
    onSeeMore: (String, String) -> Unit,
) {
    // Uses plain collectAsState, while the other flows here use the lifecycle-aware collector,
    // which pauses collection when the lifecycle drops below started.
    val uiState by viewModel.visibleCategoriesState.collectAsState()
    val watchlist by watchViewModel.watchlist.collectAsStateWithLifecycle()
    // Converted to a hash set once per watchlist change, so each poster card checks membership in
    // constant time instead of scanning the list.
    val favoriteIds = remember(watchlist) { watchlist.map { it.id }.toHashSet() }
    val watchedRepository = koinInject<CacheStore2>()
    val watchedIds by watchedRepository.observeEntries().collectAsStateWithLifecycle()
    val cacheStore = koinInject<CacheStore>()
    val progressMap by cacheStore.progressFlow.collectAsStateWithLifecycle()
    LaunchedEffect(watchedIds) {
    }
    val seriesRepository = koinInject<DataRepository>()
    val historyRepository = koinInject<StateHolder>()
    val watchedSeries by historyRepository.seriesState.collectAsStateWithLifecycle()
    val continueWatching by watchViewModel.all.collectAsStateWithLifecycle()
    // Remembered so the same flow instance survives recomposition; building it inline would hand a
    // new flow to the collector on every pass.
    val seriesFlow = remember(seriesRepository) { seriesRepository.observeSeries(null) }
    val allSeries by seriesFlow.collectAsStateWithLifecycle(initialValue = emptyList())
    val resumeItems = rememberResumableContinueItems(watchlist, continueWatching)
    // Series en curso más las entradas pendientes que aún no figuran entre ellas.
    val continueSeries = remember(continueWatching, resumeItems) {
        val seriesItems = continueWatching.filter { it.type == ContentType.SERIES }
        // A resume entry is dropped when a series entry already has the same key, where the key is
        // seriesId when present and id otherwise. For example, a resume entry with seriesId "s1"
        // is skipped if an in-progress entry with seriesId "s1" exists.
        val extraItems = resumeItems.filter { entry ->
            seriesItems.none { (it.seriesId ?: it.id) == (entry.seriesId ?: entry.id) }
        }
        (seriesItems + extraItems).map { item: WatchProgress ->
            Series(
                item.seriesId ?: item.id,
                item.seriesName?.takeIf { it.isNotBlank() } ?: item.title,
                "",
                item.posterUrl,
                "",
                "",
            )
        }
    }
    // Newest first by addedAt, capped at the first 150; the empty check only skips sorting an
    // empty list.
    val recentSeries = remember(allSeries) {
        if (allSeries.isEmpty()) {
            emptyList()
        } else {
            allSeries.sortedByDescending { it.addedAt }.take(150)
        }
    }
    // Titles are resolved here, outside remember, because stringResource is composable and cannot
    // be called inside the remember block.
    val continueTitle = stringResource(R.string.catalog_continue_watching)
    val favoritesTitle = stringResource(R.string.catalog_favorites)
    val watchedTitle = stringResource(R.string.catalog_watched)
    val recentTitle = stringResource(R.string.vod_recently_added)
    val allTitle = stringResource(R.string.vod_all_series)
    // Section order is fixed: continue, favorites, watched, recent, all. A section is added only
    // when its list is non-empty. The double-underscore ids are passed to onSeeMore like any other
    // category id.
    val categories = remember(watchedSeries, watchlist, continueSeries, recentSeries, allSeries) {
        buildList {
            if (continueSeries.isNotEmpty()) {
                add(SeriesCategory("__continue__", continueTitle) to continueSeries)
            }
            if (watchlist.isNotEmpty()) {
                add(SeriesCategory("__favorites__", favoritesTitle) to watchlist)
            }
            if (watchedSeries.isNotEmpty()) {
                add(SeriesCategory("__watched__", watchedTitle) to watchedSeries)
            }
            if (recentSeries.isNotEmpty()) {
                add(SeriesCategory("__recent__", recentTitle) to recentSeries)
            }
            if (allSeries.isNotEmpty()) {
                add(SeriesCategory("__all__", allTitle) to allSeries)
            }
        }
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(SeriesBg),
        contentAlignment = Alignment.TopStart,
    ) {
        when {
            // Because loading wins, a reload replaces the whole list, including the
            // pull-to-refresh state inside it, with a centered spinner.
            uiState.isLoading -> {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = TealAccent,
                )
            }
            uiState.error != null -> {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.series_load_error),
                        color = subtitleColor,
                        fontSize = 14.sp,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Retry calls the same reload that pull-to-refresh uses.
                    TextButton(onClick = { viewModel.reloadCategories() }) {
                        Text(text = stringResource(R.string.retry))
                    }
                }
            }
            else -> {
                SeriesContent(
                    uiState = uiState,
                    categories = categories,
                    favoriteIds = favoriteIds,
                    watchedIds = watchedIds,
                    cacheStore = cacheStore,
                    progressMap = progressMap,
                    onItemClick = onItemClick,
                    onFavoriteClick = onFavoriteClick,
                    onSeeMore = onSeeMore,
                    onRefresh = viewModel::reloadCategories,
                )
            }
        }
    }
}

/**
 * Wraps the list in pull-to-refresh only when there is something to show; otherwise the bare list
 * is rendered.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeriesContent(
    uiState: SeriesUiState,
    categories: List<Pair<SeriesCategory, List<Series>>>,
    favoriteIds: Set<String>,
    watchedIds: Set<String>,
    cacheStore: CacheStore,
    progressMap: Map<String, EpisodeProgress>,
    onItemClick: (Series) -> Unit,
    onFavoriteClick: (Series) -> Unit,
    onSeeMore: (String, String) -> Unit,
    onRefresh: () -> Unit,
) {
    // Hoisted above the branch so scroll position survives when the list moves in or out of the
    // pull-to-refresh wrapper.
    val listState = rememberLazyListState()
    // Mantiene el spinner de pull-to-refresh hasta que la recarga termine.
    val isRefreshing = remember { mutableStateOf(false) }
    // Content exists if any local section is present or any view-model category has at least one
    // series.
    val hasContent = categories.isNotEmpty() || uiState.seriesByCategory.values.any { it.isNotEmpty() }
    // Keyed on the loading flag, so each time it settles to false the refresh indicator is
    // cleared. The indicator therefore stops only after a reload flips isLoading.
    LaunchedEffect(uiState.isLoading) {
        if (!uiState.isLoading) isRefreshing.value = false
    }
    if (hasContent) {
        // The flag is set before calling the reload so the indicator appears immediately on
        // release.
        PullToRefreshBox(
            isRefreshing = isRefreshing.value,
            onRefresh = {
                isRefreshing.value = true
                onRefresh()
            },
            modifier = Modifier.fillMaxSize(),
        ) {
            // Both branches pass identical arguments; only the wrapper differs.
            SeriesList(uiState, categories, listState, favoriteIds, watchedIds, cacheStore, progressMap, onSeeMore, onItemClick, onFavoriteClick)
        }
    } else {
        SeriesList(uiState, categories, listState, favoriteIds, watchedIds, cacheStore, progressMap, onSeeMore, onItemClick, onFavoriteClick)
    }
}

/**
 * Local sections come first, then the view-model categories in their own order. Each category is
 * matched to its series by categoryId, and a missing entry is treated as an empty list.
 */
@Composable
fun SeriesList(
    uiState: SeriesUiState,
    categories: List<Pair<SeriesCategory, List<Series>>>,
    listState: LazyListState,
    favoriteIds: Set<String>,
    watchedIds: Set<String>,
    cacheStore: CacheStore,
    progressMap: Map<String, EpisodeProgress>,
    onSeeMore: (String, String) -> Unit,
    onItemClick: (Series) -> Unit,
    onFavoriteClick: (Series) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(top = 22.dp),
    ) {
        // The header is the first lazy item, so it scrolls away with the list.
        item {
            SeriesHeader()
        }
        (categories + uiState.categories.map { it to uiState.seriesByCategory[it.categoryId].orEmpty() }).forEach { (category, seriesList) ->
            if (seriesList.isNotEmpty()) {
                // contentType lets the lazy list reuse header and row compositions across
                // categories; with no keys given, items are identified by position.
                item(contentType = "header") {
                    SectionHeader(
                        title = category.name,
                        onMoreClick = null,
                    )
                }
                item(contentType = "row") {
                    CategorySeriesRow(
                        series = seriesList,
                        favoriteIds = favoriteIds,
                        watchedIds = watchedIds,
                        cacheStore = cacheStore,
                        progressMap = progressMap,
                        onSeeMore = { onSeeMore(category.categoryId, category.name) },
                        onItemClick = onItemClick,
                        onFavoriteClick = onFavoriteClick,
                    )
                }
            }
        }
        item {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Static title and subtitle shown above the first section.
 */
@Composable
fun SeriesHeader() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 28.dp),
    ) {
        Text(
            text = stringResource(R.string.series_title),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.series_subtitle),
            color = subtitleColor,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Draws a thin accent bar, the title filling the remaining width, and an optional trailing arrow
 * button.
 */
@Composable
fun SectionHeader(
    title: String,
    onMoreClick: (() -> Unit)?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .width(3.dp)
                .height(18.dp)
                .background(
                    color = TealAccent,
                    shape = RoundedCornerShape(2.dp),
                ),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = StackSansFonts.basicFontFamily,
        )
        // With a null callback no button is composed and no space is reserved.
        if (onMoreClick != null) {
            IconButton(onClick = onMoreClick) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }
    }
}

/**
 * Shows at most seven posters and adds a grid tile that calls onSeeMore only when there are more.
 * For example, 7 series give seven posters and no tile; 8 give seven posters plus the tile.
 */
@Composable
fun CategorySeriesRow(
    series: List<Series>,
    favoriteIds: Set<String>,
    watchedIds: Set<String>,
    cacheStore: CacheStore,
    progressMap: Map<String, EpisodeProgress>,
    onSeeMore: () -> Unit,
    onItemClick: (Series) -> Unit,
    onFavoriteClick: (Series) -> Unit,
) {
    val preview = series.take(7)
    val hasMore = series.size > 7
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(items = preview) { show ->
            SeriesPosterCard(
                series = show,
                isFavorite = favoriteIds.contains(show.id),
                isWatched = watchedIds.contains(show.id),
                cacheStore = cacheStore,
                progressMap = progressMap,
                onClick = onItemClick,
                onLongClick = onFavoriteClick,
            )
        }
        if (hasMore) {
            item {
                MoreCategoriesButton(onSeeMore = onSeeMore)
            }
        }
    }
}

/**
 * Stacks the poster image, a favorite heart, the rating badge and a bottom progress bar inside one
 * clickable rounded card.
 */
@Composable
fun SeriesPosterCard(
    series: Series,
    isFavorite: Boolean,
    isWatched: Boolean,
    cacheStore: CacheStore,
    progressMap: Map<String, EpisodeProgress>,
    onClick: (Series) -> Unit,
    onLongClick: (Series) -> Unit,
) {
    val haptic = LocalHapticFeedback.current
    // Episode ids are re-read from the cache when the series changes or the progress map emits, so
    // newly cached episodes show up with the next progress update.
    val episodeIds = remember(series.id, progressMap) { cacheStore.getEpisodeIds(series.id) }
    val total = episodeIds.size
    // Counts episodes whose progress entry reports completion; episodes with no entry count as
    // unwatched.
    val watched = remember(episodeIds, progressMap) {
        episodeIds.count { progressMap[it]?.isCompleted() == true }
    }
    // A series marked watched always shows a full bar. Otherwise, 3 of 12 completed gives 0.25,
    // and no episodes or none completed gives 0, which hides the bar.
    val fraction = when {
        isWatched -> 1f
        total > 0 && watched > 0 -> watched.toFloat() / total
        else -> 0f
    }
    // At 96dp wide and 2:3, the card is 144dp tall. Clipping comes before background and click, so
    // the placeholder and ripple follow the rounded corners.
    Box(
        modifier = Modifier
            .width(96.dp)
            .aspectRatio(2f / 3f)
            .clip(RoundedCornerShape(8.dp))
            .background(placeholderColor)
            .combinedClickable(
                onLongClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onLongClick(series)
                },
                onClick = { onClick(series) },
            ),
    ) {
        // Crop fills the whole card, trimming the edges of posters that are not 2:3.
        AsyncImage(
            model = series.posterUrl,
            contentDescription = series.name,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        if (isFavorite) {
            Icon(
                imageVector = Icons.Filled.Favorite,
                contentDescription = stringResource(R.string.vod_cd_favorite),
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(6.dp)
                    .size(28.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
        // The badge decides for itself whether to draw; unusable ratings produce nothing.
        RatingBadge(
            rating = series.rating,
            modifier = Modifier.align(Alignment.TopEnd),
        )
        // An 8dp track in 20% white, with an accent bar sized to the fraction of the card width.
        if (fraction > 0f) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(Color.White.copy(alpha = 0.2f)),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(fraction)
                        .background(TealAccent),
                )
            }
        }
    }
}

/**
 * Draws nothing when the peek state holds no series. Otherwise, it shows an enlarged poster card
 * over a dimmed screen with resume progress and a favorite toggle.
 */
@Composable
fun SeriesPosterPreviewOverlay(
    peekState: SeriesPeekState,
    onDismiss: () -> Unit,
    isFavorite: Boolean,
    onFavoriteClick: () -> Unit,
) {
    val series = peekState.series ?: return
    // Resume progress is built only for an unfinished peek with a positive duration. A duration of
    // 0 yields null, so no bar is drawn.
    val resumeInfo = if (!peekState.isFinished && peekState.resumeDurationSec > 0) {
        ResumeInfo(
            peekState.resumeEpisodeId,
            peekState.resumeSeason,
            peekState.resumeEpisode,
            peekState.resumeDurationSec,
            peekState.resumePositionSec,
        )
    } else {
        null
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.9f))
            .pointerInput(Unit) { detectTapGestures(onTap = { onDismiss() }) },
        contentAlignment = Alignment.Center,
    ) {
        // Starting at false with a target of true makes the enter animation (a 200ms fade plus a
        // scale from 88%) run on first appearance; remember stops it from replaying on
        // recomposition.
        val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
        AnimatedVisibility(
            visibleState = visibleState,
            enter = fadeIn(animationSpec = tween(200)) +
                scaleIn(animationSpec = tween(200), initialScale = 0.88f),
            exit = fadeOut(animationSpec = tween(150)) +
                scaleOut(animationSpec = tween(150)),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.72f)
                    .background(placeholderColor, RoundedCornerShape(14.dp))
                    .padding(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2f / 3f)
                        .clipToBounds(),
                ) {
                    AsyncImage(
                        model = series.posterUrl,
                        contentDescription = series.name,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit,
                    )
                    RatingBadge(series.rating, Modifier.align(Alignment.TopEnd))
                }
                if (resumeInfo != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // The progress is passed as a lambda, so it is read when the indicator draws.
                    LinearProgressIndicator(
                        progress = { resumeInfo.fraction },
                        modifier = Modifier.fillMaxWidth(),
                        color = TealAccent,
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = series.name,
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    IconButton(onClick = onFavoriteClick) {
                        Icon(
                            imageVector = if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                            contentDescription = stringResource(R.string.vod_cd_favorite),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Matches the poster's 96dp, 2:3 footprint. The extra 16dp of horizontal padding adds to the row's
 * 10dp spacing before the tile.
 */
@Composable
fun MoreCategoriesButton(onSeeMore: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .width(96.dp)
            .aspectRatio(2f / 3f)
            .clip(RoundedCornerShape(8.dp))
            .background(TealAccent)
            .clickable(onClick = onSeeMore),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Filled.GridView,
            contentDescription = stringResource(R.string.vod_cd_view_all_grid),
            modifier = Modifier.size(48.dp),
            tint = Color.Black,
        )
    }
}

@Composable
fun RatingBadge(rating: String, modifier: Modifier) {
    // Non-numeric, blank, zero or negative ratings return before anything is drawn.
    val ratingValue = rating.toDoubleOrNull()?.takeIf { it > 0 } ?: return
    // Whole values drop the decimal, so "8.0" shows "8". Other values keep one decimal, so "7.3"
    // shows "7.3", with the separator following the default locale.
    val ratingText = if (ratingValue == ratingValue.toLong().toDouble()) {
        ratingValue.toLong().toString()
    } else {
        String.format("%.1f", ratingValue)
    }
    // The outer padding sets the badge in from the poster edge. The minimum size keeps short
    // values in a 22dp square, and the inner 3dp padding gives wider text room.
    Box(
        modifier = modifier
            .padding(6.dp)
            .background(TealAccent, RoundedCornerShape(4.dp))
            .defaultMinSize(minWidth = 22.dp, minHeight = 22.dp)
            .padding(horizontal = 3.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = ratingText,
            color = Color.Black,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
