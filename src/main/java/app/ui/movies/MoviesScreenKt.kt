/*
 * Renders a movie catalog screen in Jetpack Compose. MoviesScreen gathers data from two view
 * models, a local store, a remote source and a state holder, builds up to five fixed sections, and
 * shows a spinner, an error with retry, or MoviesContent. MoviesContent adds pull-to-refresh only
 * when there is something to show, then hands off to MoviesList. MoviesList stacks a header and,
 * for each section or loaded category, a SectionHeader above a CategoryMovieRow of
 * MoviePosterCards. PosterPreviewOverlay is a separate full-screen overlay driven by a
 * MoviePeekState, and every category click reports the category id and name.
 */
@file:JvmName("MoviesScreenKt")

package app.ui.movies

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import com.dortedor.lovercast.R
import app.catalog.MoviePeekState
import app.catalog.MoviesUiState
import app.catalog.SeriesViewModel2
import app.catalog.WatchProgressViewModel
import app.model.Movie
import app.model.ReviewCounts
import app.model.VodCategory
import app.ui.common.basicFontFamily
import app.sync.CatalogLocalStore
import app.sync.CatalogRemoteSource
import app.sync.StateHolder
import app.ui.common.AppColors
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Painted behind each poster, so it shows wherever the AsyncImage has not drawn anything.
 */
private val placeholderColor = AppColors.cardBackground
/**
 * White at 55% opacity, shared by the header subtitle and the load-error message.
 */
private val subtitleColor = Color.White.copy(alpha = 0.55f)

/**
 * Shows at most the first seven movies, then a grid button calling onMoreClick only when the full
 * list was longer. For example, 10 movies give 7 cards plus the button, exactly 7 give 7 cards and
 * no button, and an empty list gives an empty row.
 */
@Composable
fun CategoryMovieRow(
    movies: List<Movie>,
    favorites: Set<String>,
    progressMap: Map<String, Float>,
    onMoreClick: () -> Unit,
    onItemClick: (Movie) -> Unit,
    onPosterClick: (Movie) -> Unit,
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        val items = movies.take(7)
        // Compares the full list size rather than items, so the button appears only when something
        // was actually cut off.
        val hasMore = movies.size > 7
        // Favorite status and progress are both looked up by movie id. A missing progress entry
        // yields null, which hides the progress bar on the card.
        items(items) { movie ->
            MoviePosterCard(
                movie = movie,
                isFavorite = favorites.contains(movie.id),
                progress = progressMap[movie.id],
                onClick = onItemClick,
                onPosterClick = onPosterClick,
            )
        }
        if (hasMore) {
            item {
                MoreCategoriesButton(onClick = onMoreClick)
            }
        }
    }
}

/**
 * Uses the same 96 dp width and 2:3 ratio as MoviePosterCard, so the tile is 144 dp tall like the
 * cards. The 16 dp horizontal padding comes before the width, so it sits outside the 96 dp box and
 * widens the gap beside the tile.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MoreCategoriesButton(
    onClick: () -> Unit,
) {
    Box(
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .width(96.dp)
                .aspectRatio(2f / 3f, matchHeightConstraintsFirst = false)
                .clip(RoundedCornerShape(8.dp))
                .background(tealAccentColor())
                .combinedClickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // A fixed black tint keeps the icon visible on the accent-coloured background, whatever
        // the theme's primary colour is.
        Icon(
            imageVector = Icons.Filled.GridView,
            contentDescription = stringResource((R.string.vod_cd_view_all_grid)),
            modifier = Modifier.size(48.dp),
            tint = Color.Black,
        )
    }
}

/**
 * Draws a 96 by 144 dp poster tile in layers: the placeholder background, the cropped image, a
 * favorite heart at top start, a RatingBadge at top end, and a progress track along the bottom. A
 * tap calls onClick. A long press first plays long-press haptic feedback and then calls
 * onPosterClick with the same movie.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MoviePosterCard(
    movie: Movie,
    isFavorite: Boolean,
    progress: Float?,
    onClick: (Movie) -> Unit,
    onPosterClick: (Movie) -> Unit,
) {
    val haptic = LocalHapticFeedback.current

    Box(
        modifier =
            Modifier
                .width(96.dp)
                .aspectRatio(2f / 3f, matchHeightConstraintsFirst = false)
                .clip(RoundedCornerShape(8.dp))
                .background(placeholderColor)
                .combinedClickable(
                    onClick = { onClick(movie) },
                    onLongClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        onPosterClick(movie)
                    },
                ),
    ) {
        AsyncImage(
            model = movie.posterUrl,
            contentDescription = movie.name,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        if (isFavorite) {
            Icon(
                imageVector = Icons.Filled.Favorite,
                contentDescription = stringResource((R.string.vod_cd_favorite)),
                modifier =
                    Modifier
                        .align(Alignment.TopStart)
                        .padding(6.dp)
                        .size(28.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
        }

        // RatingBadge handles unparseable or non-positive ratings itself by drawing nothing, so no
        // check is needed here.
        RatingBadge(
            rating = movie.rating,
            modifier = Modifier.align(Alignment.TopEnd),
        )

        // The bar is drawn only when a progress entry exists for this movie id, so a fraction of 0
        // still shows an empty 8 dp track.
        if (progress != null) {
            Box(
                modifier =
                    Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(Color.White.copy(alpha = 0.2f)),
            ) {
                // The fill width is the fraction of the card width; for example, 0.25 fills 24 dp
                // of the 96 dp track.
                Box(
                    modifier =
                        Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(progress)
                            .background(tealAccentColor()),
                )
            }
        }
    }
}

/**
 * Decides whether pull-to-refresh is offered and keeps its indicator in step with loading. Pulling
 * sets isRefreshing at once so the indicator appears before the view model reacts, and onRetry
 * starts the reload. In MoviesScreen, isLoading being true replaces this composable with a
 * spinner, so this remembered state and the list scroll position start fresh when content comes
 * back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoviesContent(
    uiState: MoviesUiState,
    sections: List<Pair<VodCategory, List<Movie>>>,
    favorites: Set<String>,
    progressMap: Map<String, Float>,
    onCategoryClick: (String, String) -> Unit,
    onItemClick: (Movie) -> Unit,
    onPosterClick: (Movie) -> Unit,
    onRetry: () -> Unit,
) {
    // Remembered above the branch, so both the refreshable and the plain list read the same scroll
    // state.
    val listState = rememberLazyListState()

    // Estado de refresh manual
    var isRefreshing by remember { mutableStateOf(false) }

    // True if any built section exists or any loaded category has at least one movie. For example,
    // no sections and categories mapped to empty lists gives false, and no pull-to-refresh.
    val hasContent = sections.isNotEmpty() || uiState.moviesByCategory.values.any { it.isNotEmpty() }

    // Atualizar isRefreshing quando loading muda
    LaunchedEffect(uiState.isLoading) {
        // Mirrors every change of isLoading into the indicator, which is what clears the manual
        // true set in onRefresh once a reload reports loading.
        isRefreshing = uiState.isLoading
    }

    if (hasContent) {
        // PullToRefreshBox do Material3
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = {
                isRefreshing = true
                onRetry()
            },
            modifier = Modifier.fillMaxSize(),
        ) {
            MoviesList(
                uiState = uiState,
                sections = sections,
                listState = listState,
                favorites = favorites,
                progressMap = progressMap,
                onCategoryClick = onCategoryClick,
                onItemClick = onItemClick,
                onPosterClick = onPosterClick,
            )
        }
    } else {
        // Sem conteúdo: lista sem pull-to-refresh
        MoviesList(
            uiState = uiState,
            sections = sections,
            listState = listState,
            favorites = favorites,
            progressMap = progressMap,
            onCategoryClick = onCategoryClick,
            onItemClick = onItemClick,
            onPosterClick = onPosterClick,
        )
    }
}

/**
 * Title and subtitle at the top of the list, with 28 dp below them before the first section.
 */
@Composable
fun MoviesHeader() {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.movies_title),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.movies_subtitle),
            color = subtitleColor,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Lays out a vertical list: the header first, then every built section in its given order, then
 * the view model's categories in their order. The built sections are not filtered here because
 * MoviesScreen adds only non-empty ones.
 */
@Composable
fun MoviesList(
    uiState: MoviesUiState,
    sections: List<Pair<VodCategory, List<Movie>>>,
    listState: LazyListState,
    favorites: Set<String>,
    progressMap: Map<String, Float>,
    onCategoryClick: (String, String) -> Unit,
    onItemClick: (Movie) -> Unit,
    onPosterClick: (Movie) -> Unit,
) {
    // The 22 dp top padding is part of the scrollable content, so it scrolls away with the header.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(top = 22.dp),
    ) {
        item {
            MoviesHeader()
        }
        // Each pair is destructured into its category and movies: the built sections, then the
        // provider's categories the view model has loaded. The header and the row share one
        // category click.
        val categoryRows = uiState.categories.map { it to uiState.moviesByCategory[it.categoryId].orEmpty() }
        // Categories with no entry in moviesByCategory become empty lists through orEmpty and are
        // dropped by this filter, so no header appears without a row.
        items(sections + categoryRows.filter { it.second.isNotEmpty() }) { (category, categoryMovies) ->
            SectionHeader(
                title = category.name,
                onMoreClick = { onCategoryClick(category.categoryId, category.name) },
            )
            CategoryMovieRow(
                movies = categoryMovies,
                favorites = favorites,
                progressMap = progressMap,
                onMoreClick = { onCategoryClick(category.categoryId, category.name) },
                onItemClick = onItemClick,
                onPosterClick = onPosterClick,
            )
        }
    }
}

/**
 * Collects all inputs as Compose state and derives the sections from them, so any flow emission
 * recomposes and, where a remember key changed, rebuilds the lists. Loading takes priority over
 * error, and error over content.
 */
@Composable
fun MoviesScreen(
    modifier: Modifier = Modifier,
    viewModel: SeriesViewModel2 = koinViewModel(),
    watchProgressViewModel: WatchProgressViewModel = koinViewModel(),
    onCategoryClick: (String, String) -> Unit,
    onItemClick: (Movie) -> Unit,
    onPosterClick: (Movie) -> Unit,
) {
    val uiState by viewModel.state.collectAsState()
    val watchProgressState by watchProgressViewModel.continueWatching.collectAsState()
    // Ids go into a hash set for constant-time contains checks in every card, recomputed only when
    // the continue-watching list changes.
    val watchProgressIds = remember(watchProgressState) { watchProgressState.map { it.id }.toHashSet() }
    val localStore: CatalogLocalStore = koinInject()
    // Values are turned into fractions with progressFraction() only when passed to MoviesContent,
    // and keyed by the same ids cards use for lookup.
    val progressMap by localStore.observeItems().collectAsState()
    val remoteSource: CatalogRemoteSource = koinInject()
    val mediaId: StateHolder = koinInject()
    val watchedMovies by mediaId.moviesState.collectAsState()
    val watchListState by watchProgressViewModel.all.collectAsState()
    // Remembering the flow per remoteSource keeps the same instance across recompositions. A new
    // flow each time would make collectAsState restart collection.
    val allMoviesFlow = remember(remoteSource) { remoteSource.getAllMovies(null) }
    // Starts empty, so the recent and all sections stay absent until the first emission arrives.
    val allMovies by allMoviesFlow.collectAsState(initial = emptyList())
    // Keeps only MOVIE entries from the full watch list. Id, title, poster URL and stream URL come
    // from the entry, and the remaining positional arguments are empty strings.
    val movies: List<Movie> =
        remember(watchListState) {
            watchListState
                .filter {
                    it.type == app.model.ContentType.MOVIE
                }.map {
                    Movie(it.id, it.title, "", it.posterUrl, it.streamUrl, "", "")
                }
        }
    // Newest first by addedAt, capped at 150. For example, 400 movies give the 150 with the latest
    // addedAt.
    val recentMovies: List<Movie> =
        remember(allMovies) {
            if (allMovies.isEmpty()) {
                emptyList()
            } else {
                allMovies.sortedByDescending { it.addedAt }.take(150)
            }
        }

    // Titles are resolved here because stringResource is composable and cannot be called inside
    // the non-composable remember calculation below.
    val continueTitle = stringResource(R.string.catalog_continue_watching)
    val favoritesTitle = stringResource(R.string.catalog_favorites)
    val watchedTitle = stringResource(R.string.catalog_watched)
    val recentTitle = stringResource(R.string.vod_recently_added)
    val allTitle = stringResource(R.string.vod_all_movies)

    // The order is fixed: continue, favorites, watched, recent, all. Each is added only when its
    // list is non-empty. The synthetic ids with double underscores reach onCategoryClick just like
    // real category ids. The favorites-titled section holds continueWatching, the same list whose
    // ids mark cards with the heart.
    val sections =
        remember(watchedMovies, watchProgressState, movies, recentMovies, allMovies) {
            buildList {
                if (movies.isNotEmpty()) {
                    add(VodCategory("__continue__", continueTitle) to movies)
                }
                if (watchProgressState.isNotEmpty()) {
                    add(VodCategory("__favorites__", favoritesTitle) to watchProgressState)
                }
                if (watchedMovies.isNotEmpty()) {
                    add(VodCategory("__watched__", watchedTitle) to watchedMovies)
                }
                if (recentMovies.isNotEmpty()) {
                    add(VodCategory("__recent__", recentTitle) to recentMovies)
                }
                if (allMovies.isNotEmpty()) {
                    add(VodCategory("__all__", allTitle) to allMovies)
                }
            }
        }

    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // The first matching branch wins, so a state that is loading and also has an error shows
        // only the spinner.
        when {
            uiState.isLoading -> {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = tealAccentColor(),
                )
            }
            uiState.error != null -> {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource((R.string.movies_load_error)),
                        color = subtitleColor,
                        fontSize = 14.sp,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Both this button and pull-to-refresh in MoviesContent trigger the same
                    // reloadMovies call.
                    TextButton(onClick = { viewModel.reloadMovies() }, content = ComposableSingletonLambdas.moviesRetryLambda)
                }
            }
            else -> {
                MoviesContent(
                    uiState = uiState,
                    sections = sections,
                    favorites = watchProgressIds,
                    progressMap = progressMap.mapValues { it.value.progressFraction() },
                    onCategoryClick = onCategoryClick,
                    onItemClick = onItemClick,
                    onPosterClick = onPosterClick,
                    onRetry = { viewModel.reloadMovies() },
                )
            }
        }
    }
}

/**
 * Shows a dimmed full-screen preview of the peeked movie with its name, overview, an optional
 * review total and a button calling onPreviewClick. A tap on the backdrop calls onDismiss.
 */
@Composable
fun PosterPreviewOverlay(
    peekState: MoviePeekState,
    onDismiss: () -> Unit,
    isFavorite: Boolean,
    onPreviewClick: () -> Unit,
) {
    // With no movie in the peek state, nothing is composed at all, including the backdrop.
    val movie = peekState.movie ?: return

    // Review data is used only once loading is finished and at least one review exists. For
    // example, a total of 0 gives null and no count line.
    val reviews =
        if (!peekState.isLoading && peekState.proReviewsTotal > 0) {
            ReviewCounts(
                positive = peekState.proReviewsPositive,
                neutral = peekState.proReviewsNeutral,
                negative = peekState.proReviewsNegative,
                total = peekState.proReviewsTotal,
                criticScore = peekState.proReviewsCriticScore,
            )
        } else {
            null
        }

    // Overlay com fundo escuro
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.9f))
                .pointerInput(Unit) {
                    // Registers tap detection once for the life of this composable because the key
                    // is Unit.
                    detectTapGestures(onTap = { onDismiss() })
                },
        contentAlignment = Alignment.Center,
    ) {
        // Because the state starts hidden and always targets visible, only the enter transition can
        // run here. It fades in and scales from 0.88 over 200 ms.
        val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
        AnimatedVisibility(
            visibleState = visibleState,
            enter = fadeIn(tween(200)) + scaleIn(animationSpec = tween(200), initialScale = 0.88f),
            exit = fadeOut(tween(150)) + scaleOut(animationSpec = tween(150)),
        ) {
            Column {
                Text(
                    text = movie.name,
                    color = Color.White,
                )
                // A null overview is shown as an empty line rather than skipped.
                Text(
                    text = movie.overview ?: "",
                    color = Color.White,
                )
                if (reviews != null) {
                    Text(
                        text = reviews.total.toString(),
                        color = Color.White,
                    )
                }
                Button(
                    onClick = {
                        onPreviewClick()
                    },
                ) {}
            }
        }
    }
}

/**
 * Draws nothing unless the rating parses as a number greater than zero. This hides empty,
 * non-numeric, zero, negative and NaN ratings.
 */
@Composable
fun RatingBadge(
    rating: String,
    modifier: Modifier,
) {
    val value = rating.toDoubleOrNull()?.takeIf { it > 0.0 } ?: return
    // Whole values drop the decimals and others get one decimal in the default locale. For
    // example, "8.0" shows 8 and "7.46" shows 7.5.
    val text = if (value == value.toLong().toDouble()) value.toLong().toString() else "%.1f".format(value)
    // Modifier order matters here: a 6 dp outer inset, then the rounded background, a 22 dp
    // minimum square, and 3 dp inner side padding, so longer text widens the badge.
    Box(
        modifier =
            modifier
                .padding(6.dp)
                .background(tealAccentColor(), RoundedCornerShape(4.dp))
                .defaultMinSize(minWidth = 22.dp, minHeight = 22.dp)
                .padding(horizontal = 3.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = Color.Black,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * An accent bar, then the title taking all remaining width through weight, then an arrow button.
 * The arrow is shown only when onMoreClick is non-null, which MoviesList always supplies.
 */
@Composable
fun SectionHeader(
    title: String,
    onMoreClick: (() -> Unit)?,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Box(
            modifier =
                Modifier
                    .width(3.dp)
                    .height(18.dp)
                    .background(tealAccentColor(), RoundedCornerShape(2.dp)),
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = basicFontFamily,
        )
        if (onMoreClick != null) {
            IconButton(onClick = onMoreClick) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = stringResource(R.string.catalog_see_all), tint = Color.White)
            }
        }
    }
}

/**
 * Returns the current MaterialTheme primary colour, so the accent follows the theme. It must be
 * called during composition.
 */
@Composable
fun tealAccentColor(): Color = MaterialTheme.colorScheme.primary

const val ZERO = 0
