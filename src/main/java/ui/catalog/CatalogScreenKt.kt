/*
 * Builds the catalog home screen in Jetpack Compose. It shows a rotating poster hero, shortcut
 * tiles for TV, series, movies and genres, rows for in-progress titles and new seasons, and an
 * explore section of library shortcuts. CatalogScreen collects flows from three view models and a
 * library store, loads top-rated titles from a remote source once, and passes plain lists and
 * callbacks down to the private card composables, which keep only small remembered UI state.
 * Closing the trial banner hides it for the rest of the day by storing the date in shared
 * preferences. The showAddSource flag switches the explore cards between navigating directly and
 * opening a trial offer dialog.
 */
package ui.catalog

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Theaters
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dortedor.lovercast.R
import kotlin.random.Random
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import app.model.ContentType
import app.model.Movie
import app.model.Series
import app.model.WatchProgress
import app.catalog.ChannelsViewModel
import app.catalog.NewSeasonItem
import app.catalog.SeriesSeasonViewModel
import app.catalog.WatchProgressViewModel
import app.sync.CatalogLibraryStore
import app.sync.CatalogRemoteSource
import app.sync.ConnectionCounter
import app.sync.DataRepository
import app.ui.common.StackSansFonts
import app.ui.common.rememberWatchedItems
import app.ui.theme.AppColors
import app.ui.trial.TrialOfferDialog

/**
 * Fill behind the whole screen column.
 */
private val screenBackground: androidx.compose.ui.graphics.Color = Color(0xFF080D14)

/**
 * Base fill for tiles, rows and cards, and the backdrop the hero shows while no poster is drawn.
 */
private val cardBackground: androidx.compose.ui.graphics.Color = Color(0xFF111827)

/**
 * Fill for the two summary cards in the explore section, drawn at 46% alpha when a card is not
 * selected.
 */
private val summaryCardColor: androidx.compose.ui.graphics.Color = Color(0xFF172033)

private val seriesColor: androidx.compose.ui.graphics.Color = AppColors.SeriesAccent

private val movieColor: androidx.compose.ui.graphics.Color = AppColors.MovieAccent

/**
 * White at 62% opacity, used for secondary text and for the icons and titles of cards that are not
 * selected.
 */
private val mutedWhite: androidx.compose.ui.graphics.Color = Color.White.copy(alpha = 0.62f)

/**
 * Entry composable for the catalog home. Navigation is left to the caller through the onOpen and
 * onBrowse callbacks. View models and stores come from Koin unless passed in, so a caller can
 * supply its own instances. listState is required, so the caller owns the scroll position of the
 * list.
 */
@Composable
fun CatalogScreen(
    modifier: Modifier = Modifier,
    onOpenFavorites: (ContentType) -> Unit,
    onOpenContinueWatching: () -> Unit,
    onOpenDownloads: () -> Unit,
    onOpenWatched: () -> Unit,
    onOpenMyLists: () -> Unit,
    onOpenAvisos: () -> Unit,
    onOpenFriends: () -> Unit,
    onOpenDetailFromProgress: (WatchProgress) -> Unit,
    onOpenSeason: (Series, Int) -> Unit,
    onBrowseTv: () -> Unit,
    onBrowseSeries: () -> Unit,
    onBrowseMovies: () -> Unit,
    onBrowseGenres: () -> Unit,
    hideWatched: Boolean = false,
    showAddSource: Boolean = false,
    onTrialAction: () -> Unit = {},
    trialDaysLeft: Int? = null,
    listState: LazyListState,
    watchProgressViewModel: WatchProgressViewModel = koinViewModel(),
    channelsViewModel: ChannelsViewModel = koinViewModel(),
    seriesSeasonViewModel: SeriesSeasonViewModel = koinViewModel(),
    libraryStore: CatalogLibraryStore = koinInject(),
    connectionCounter: ConnectionCounter = koinInject(),
    remoteSource: CatalogRemoteSource = koinInject(),
    dataRepository: DataRepository = koinInject(),
) {
    // Each source is collected as Compose state, so every new emission recomposes the screen with
    // the latest lists.
    val continueItems by watchProgressViewModel.continueWatching.collectAsState()
    val watchlistItems by watchProgressViewModel.watchlist.collectAsState()
    val channelItems by channelsViewModel.channels.collectAsState()
    val libraryItems by libraryStore.observeLibrary().collectAsState()
    val contentTypeCounts by watchProgressViewModel.all.collectAsState()
    val newSeasonItems by seriesSeasonViewModel.seasonsFlow.collectAsState()

    // Keyed on Unit, so initialization is requested once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) { watchProgressViewModel.ensureInitialized() }

    // visibleProgress removes every element of the watched list from all progress entries by
    // equality. For example, entries A, B and C with B watched yield A and C. When hideWatched is
    // true the result is empty, which also hides the continue row and switches the hero subtitle
    // to its simple wording.
    val watchedItems = rememberWatchedItems(watchlistItems, contentTypeCounts)
    val visibleProgress = remember(contentTypeCounts, watchedItems, hideWatched) {
        if (hideWatched) emptyList() else contentTypeCounts - watchedItems
    }

    // Sum of the three list sizes, shown as the count on the downloads summary card. For example,
    // 2 in progress, 3 in the watchlist and 10 channels show 13.
    val totalContentCount = continueItems.size + watchlistItems.size + channelItems.size

    val context = LocalContext.current
    // Remembered, so the preferences file is looked up once rather than on every recomposition.
    val dismissPrefs: SharedPreferences = remember { context.getSharedPreferences("lovercast_exploration", Context.MODE_PRIVATE) }
    // Day string from LocalDate, compared with the stored dismissal date. It keeps its first value
    // for as long as this screen stays composed.
    val todayDate = remember { java.time.LocalDate.now().toString() }
    // Holds the last dismissal date read from preferences. The close button also updates it in
    // memory, so the banner hides at once without rereading preferences.
    var dismissedDate by remember { mutableStateOf(dismissPrefs.getString("trial_banner_dismissed_date", "") ?: "") }
    // The banner shows only while a trial day count is provided and it was not dismissed on the
    // current date. A dismissal made yesterday therefore shows it again today.
    val showTrialEntry = trialDaysLeft != null && dismissedDate != todayDate
    var showTrialDialog by remember { mutableStateOf(false) }
    // The dialog is composed only while the flag is set, and the trailing lambda passed to it
    // clears the flag. The flag is set by taps on unselected summary cards and explore rows.
    if (showTrialDialog) TrialOfferDialog(onTrialAction) { showTrialDialog = false }

    var homeTapCount by remember { mutableStateOf(0) }
    LaunchedEffect(Unit) {
        runCatching { connectionCounter.countIncomingConnections() }.onSuccess { homeTapCount = it }
        homeTapCount = (homeTapCount + 1) % 3
    }

    // Top-rated remote titles that replace the user's own posters in the hero once loaded.
    var explorationTopTitulos by remember { mutableStateOf<List<Movie>>(emptyList()) }
    // Runs once per entry into composition. It loads movies and series, runs applySpanPrefs on
    // each list with its own key, merges the two lists and keeps the five with the highest
    // avgVote. For example, 4 movies and 6 series give the best 5 of 10. Any exception during
    // loading leaves the list empty, so the hero keeps using the posters from progress, library
    // and watchlist.
    LaunchedEffect(Unit) {
        explorationTopTitulos = runCatching {
            val movies = remoteSource.loadMovies().let { list ->
                remoteSource.applySpanPrefs(dataRepository, list, "movies")
            }
            val series = remoteSource.loadSeries().let { list ->
                remoteSource.applySpanPrefs(dataRepository, list, "series")
            }
            (movies + series).sortedByDescending { it.avgVote }.take(5)
        }.getOrDefault(emptyList())
    }

    val showExpr = showTrialEntry
    // The banner sits above the LazyColumn, outside the scrolling list, so it stays in place while
    // the list scrolls. weight(1f) gives the list the remaining height.
    Column(modifier = modifier.fillMaxSize().background(screenBackground)) {
        if (showExpr) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .clip(RoundedCornerShape(50))
                    .background(Color.Transparent)
                    .padding(start = 16.dp, top = 6.dp, end = 4.dp, bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The count both picks the plural form and fills the format argument. The ?: 0
                // only satisfies the nullable type, because this row is shown only when
                // trialDaysLeft is not null.
                Text(
                    text = pluralStringResource(R.plurals.trial_banner_body, trialDaysLeft ?: 0, trialDaysLeft ?: 0),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Writes today's date with apply, which saves asynchronously, and updates the
                // in-memory state. This recomposes with showTrialEntry false.
                IconButton(
                    modifier = Modifier.size(30.dp),
                    onClick = {
                        // Remember the dismissal for today only
                        dismissPrefs.edit().putString("trial_banner_dismissed_date", todayDate).apply()
                        dismissedDate = todayDate
                    },
                ) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
        }

        // Items are spaced 22dp apart with 28dp of bottom padding. Each section adds its own
        // items, so a section that is skipped leaves no empty gap.
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentPadding = PaddingValues(bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(22.dp),
        ) {
            // The hero receives the visible progress, the watchlist, continueItems as its library
            // list, and the top-rated poster URLs as an override. hideWatched is passed as
            // trialBannerActivated, which dims the hero button.
            item {
                CatalogHero(
                    continueWatching = visibleProgress,
                    watchlist = watchlistItems,
                    library = continueItems,
                    onRandom = onBrowseTv,
                    modifier = Modifier,
                    posterOverride = explorationTopTitulos.map { it.posterUrl },
                    trialBannerActivated = hideWatched,
                )
            }
            // Exploring without a source: the add-source hint under the hero.
            if (showAddSource) item { ExplorationBannerItem(onTrialAction).invoke(this) }

            // Two rows of two tiles. weight(1f) on each tile splits the row width evenly after the
            // 12dp gap.
            item {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    ActionTile(
                        title = stringResource(R.string.catalog_tv),
                        subtitle = stringResource(R.string.catalog_tv_sub),
                        icon = Icons.Filled.LiveTv,
                        tint = TealAccent,
                        modifier = Modifier.weight(1f),
                        onClick = onBrowseTv,
                    )
                    ActionTile(
                        title = stringResource(R.string.catalog_series),
                        subtitle = stringResource(R.string.catalog_series_sub),
                        icon = Icons.Filled.Tv,
                        tint = seriesColor,
                        modifier = Modifier.weight(1f),
                        onClick = onBrowseSeries,
                    )
                }
            }

            item {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    ActionTile(
                        title = stringResource(R.string.catalog_movies),
                        subtitle = stringResource(R.string.catalog_movies_sub),
                        icon = Icons.Filled.Movie,
                        tint = movieColor,
                        modifier = Modifier.weight(1f),
                        onClick = onBrowseMovies,
                    )
                    ActionTile(
                        title = stringResource(R.string.catalog_genres),
                        subtitle = stringResource(R.string.catalog_genres_sub),
                        icon = Icons.Filled.Theaters,
                        tint = mutedWhite,
                        modifier = Modifier.weight(1f),
                        onClick = onBrowseGenres,
                    )
                }
            }

            // The header and the horizontal row are emitted only when there is progress to show.
            // Because hideWatched already empties visibleProgress, either condition hides the
            // section.
            if (!hideWatched && visibleProgress.isNotEmpty()) {
                item {
                    Box(Modifier.padding(horizontal = 16.dp)) {
                        SectionHeader(
                            title = stringResource(R.string.catalog_continue),
                            actionText = stringResource(R.string.catalog_view_all),
                            onAction = onOpenContinueWatching,
                        )
                    }
                }
                item {
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        contentPadding = PaddingValues(horizontal = 16.dp),
                    ) {
                        // Each card opens the detail screen for its own progress entry.
                        items(visibleProgress) { progress ->
                            ContinueCard(progress) { onOpenDetailFromProgress(progress) }
                        }
                    }
                }
            }

            // The new seasons section appears only when the view model reports at least one item.
            // A tap opens the series at that item's lastSeason.
            if (newSeasonItems.isNotEmpty()) {
                item {
                    Box(Modifier.padding(horizontal = 16.dp)) {
                        SectionHeader(title = stringResource(R.string.catalog_new_seasons))
                    }
                }
                item {
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        contentPadding = PaddingValues(horizontal = 16.dp),
                    ) {
                        items(newSeasonItems) { season ->
                            NewSeasonCard(season) { onOpenSeason(season.series, season.lastSeason) }
                        }
                    }
                }
            }

            // The explore header is always shown, unlike the two conditional sections above it.
            item {
                Box(Modifier.padding(horizontal = 16.dp)) {
                    SectionHeader(title = stringResource(R.string.catalog_explore))
                }
            }
            // Summary cards with selected set to !showAddSource. A tap navigates when
            // showAddSource is false and opens the trial dialog when it is true. The favorites
            // card shows the library size and up to two library posters.
            item {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    FavoriteSummaryCard(
                        title = stringResource(R.string.catalog_favorites),
                        count = libraryItems.size,
                        icon = Icons.Filled.Favorite,
                        tint = seriesColor,
                        modifier = Modifier.weight(1f),
                        posters = libraryItems.map { it.posterUrl },
                        selected = !showAddSource,
                        onClick = { showTrialDialog = true },
                        onLongClick = { onOpenFavorites(ContentType.SERIES) },
                    )
                    FavoriteSummaryCard(
                        title = stringResource(R.string.catalog_downloads),
                        count = totalContentCount,
                        icon = Icons.Filled.Download,
                        tint = movieColor,
                        modifier = Modifier.weight(1f),
                        selected = !showAddSource,
                        onClick = { showTrialDialog = true },
                        onLongClick = onOpenDownloads,
                    )
                }
            }
            // The watched row passes neither selected nor onClick, so it stays selected by default
            // and always navigates. The other three rows follow the same showAddSource switch as
            // the summary cards.
            item {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    ExploreRow(
                        title = stringResource(R.string.catalog_watched),
                        subtitle = stringResource(R.string.catalog_watched_sub),
                        icon = Icons.Filled.Bookmark,
                        tint = seriesColor,
                        onLongClick = onOpenWatched,
                    )
                    ExploreRow(
                        title = stringResource(R.string.catalog_my_lists),
                        subtitle = stringResource(R.string.catalog_my_lists_sub),
                        icon = Icons.Filled.Folder,
                        tint = movieColor,
                        selected = !showAddSource,
                        onClick = { showTrialDialog = true },
                        onLongClick = onOpenMyLists,
                    )
                    ExploreRow(
                        title = stringResource(R.string.catalog_avisos),
                        subtitle = stringResource(R.string.catalog_avisos_sub),
                        icon = Icons.Filled.NotificationsActive,
                        tint = TealAccent,
                        selected = !showAddSource,
                        onClick = { showTrialDialog = true },
                        onLongClick = onOpenAvisos,
                    )
                    ExploreRow(
                        title = stringResource(R.string.catalog_friends),
                        subtitle = stringResource(R.string.catalog_friends_sub),
                        icon = Icons.Filled.People,
                        tint = TealAccent,
                        selected = !showAddSource,
                        onClick = { showTrialDialog = true },
                        onLongClick = onOpenFriends,
                    )
                }
            }
        }
    }
}

/**
 * Full-width 76dp row with an icon box, a title and a one-line subtitle. When selected, a tap runs
 * onLongClick; when not selected, a tap runs onClick. Unselected rows use a lower-alpha background
 * and icon box, and muted icon and title colors.
 */
@Composable
private fun ExploreRow(
    title: String,
    subtitle: String,
    icon: ImageVector,
    tint: Color,
    selected: Boolean = true,
    onClick: (() -> Unit)? = null,
    onLongClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(76.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(
                if (selected) cardBackground else cardBackground.copy(alpha = 0.46f),
            )
            .clickable(
                enabled = selected || onClick != null,
                onClick = { if (selected) onLongClick() else onClick?.invoke() },
            )
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // The 44dp icon box is tinted at 18% alpha when selected and 8% otherwise.
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(tint.copy(alpha = if (selected) 0.18f else 0.08f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (selected) tint else mutedWhite,
            )
        }
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = title,
                color = if (selected) Color.White else mutedWhite,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = subtitle,
                color = mutedWhite,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Hero banner: a 250dp box with a crossfading poster, a dark vertical gradient behind the text,
 * the title, a subtitle and a button that calls onRandom.
 */
@Composable
private fun CatalogHero(
    continueWatching: List<WatchProgress>,
    watchlist: List<Series>,
    library: List<Movie>,
    onRandom: () -> Unit,
    modifier: Modifier,
    posterOverride: List<String>,
    trialBannerActivated: Boolean,
) {
    // Fallback poster pool built from progress, then library, then watchlist URLs. URLs are
    // trimmed, blanks are dropped and duplicates are removed keeping the first occurrence. For
    // example, " a ", "a", "" and "b" yield a and b. The pool is recomputed only when one of the
    // three lists changes.
    val heroPoster = remember(continueWatching, watchlist, library) {
        val allPosters = ArrayList<String>().apply {
            addAll(continueWatching.map { it.posterUrl })
            addAll(library.map { it.posterUrl })
            addAll(watchlist.map { it.posterUrl })
        }
        allPosters.map { it.trim() }.filter { !it.isBlank() }.distinct()
    }
    // A non-empty override list replaces the pool, and its entries are used as given.
    val posters = if (posterOverride.isNotEmpty()) posterOverride else heroPoster
    // The starting index is random within the list, or 0 for an empty list. It is keyed on
    // posters, so a new list resets the index.
    val heroIndex = remember(posters) { mutableStateOf(if (posters.isEmpty()) 0 else Random.nextInt(posters.size)) }
    // Restarts whenever posters changes and is cancelled when the hero leaves composition. Every 8
    // seconds, if there is more than one poster, it picks a random index other than the current
    // one. For example, with 3 posters and index 1 the choice is 0 or 2, so the same index never
    // repeats back to back. With one or no poster the loop only waits.
    LaunchedEffect(posters) {
        while (true) {
            kotlinx.coroutines.delay(8_000)
            if (posters.size > 1) heroIndex.value = posters.indices.filter { it != heroIndex.value }.random()
        }
    }
    // getOrNull yields null for an empty list. Crossfade then draws nothing, leaving the card
    // background visible.
    val activePoster = posters.getOrNull(heroIndex.value)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(250.dp)
            .background(cardBackground),
    ) {
        // Crossfade is keyed on the URL string, so a change to a different URL fades over 700ms.
        Crossfade(
            targetState = activePoster,
            animationSpec = tween(durationMillis = 700),
            modifier = Modifier.fillMaxSize(),
            label = "hero-crossfade",
        ) { poster ->
            if (poster != null) {
                AsyncImage(
                    model = poster,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // Gradient from 18% to 84% black, darkest at the bottom where the text sits.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Black.copy(alpha = 0.18f), Color.Black.copy(alpha = 0.84f)),
                    ),
                ),
        )
        // Bottom arrangement pins the text block and button to the lower edge of the hero.
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            Column {
                Text(
                    text = stringResource(R.string.catalog_title),
                    color = Color.White,
                    fontSize = 34.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = StackSansFonts.fontFamily,
                )
                // The subtitle uses the full wording only when the progress list passed in is
                // non-empty.
                Text(
                    text = stringResource(if (continueWatching.isEmpty()) R.string.catalog_subtitle_simple else R.string.catalog_subtitle_full),
                    color = Color.White.copy(alpha = 0.78f),
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                )
                Spacer(Modifier.height(14.dp))
                // When dimmed, the button gets a translucent white fill and muted content. It
                // stays clickable in both states.
                val buttonColor = if (trialBannerActivated) Color.White.copy(alpha = 0.16f) else TealAccent
                val contentColor = if (trialBannerActivated) mutedWhite else Color.Black
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(buttonColor)
                        .clickable(onClick = onRandom)
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Icon(
                        imageVector = Icons.Filled.LiveTv,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = contentColor,
                    )
                    Text(
                        text = stringResource(R.string.catalog_watch_tv),
                        color = contentColor,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

/**
 * Header row with the title on the left and an optional clickable action text on the right. The
 * action appears only when both actionText and onAction are given. Its color defaults to the theme
 * primary through TealAccent.
 */
@Composable
private fun SectionHeader(
    title: String,
    actionText: String? = null,
    onAction: (() -> Unit)? = null,
    color: Color = TealAccent,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = title,
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = StackSansFonts.fontFamily,
        )
        if (actionText != null && onAction != null) {
            Text(
                text = actionText,
                color = color,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.clickable(onClick = onAction),
            )
        }
    }
}

/**
 * Fixed 116dp tile. SpaceBetween pushes the icon to the top and the texts to the bottom, and the
 * subtitle is cut at two lines with an ellipsis.
 */
@Composable
private fun ActionTile(
    title: String,
    subtitle: String,
    icon: ImageVector,
    tint: Color,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .height(116.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(cardBackground)
            .clickable(onClick = onClick)
            .padding(14.dp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(28.dp))
        Column {
            Text(title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Text(subtitle, color = mutedWhite, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}

/**
 * Card for one in-progress title: a poster with a play overlay on the left, and a type badge,
 * title, optional episode line and progress bar on the right. Series use seriesColor and every
 * other type uses movieColor.
 */
@Composable
private fun ContinueCard(
    item: WatchProgress,
    onClick: () -> Unit,
) {
    // Fraction watched, used for the bar width. A zero or negative duration gives 0 without
    // dividing, and the result is clamped to 0..1. For example, 30 minutes of 60 gives 0.5, and 70
    // minutes of 60 gives 1.
    val progress = if (item.durationMs > 0L) {
        (item.progressMs.toFloat() / item.durationMs).coerceIn(0f, 1f)
    } else 0f
    val isSeries = item.type == ContentType.SERIES
    val tint = if (isSeries) seriesColor else movieColor
    Box(
        modifier = Modifier
            .width(260.dp)
            .height(132.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(cardBackground)
            .clickable(onClick = onClick),
    ) {
        Row(modifier = Modifier.fillMaxSize()) {
            // The poster column is 88dp wide. A 22% black overlay and a centered circular play
            // icon sit above the image in the same box.
            Box(modifier = Modifier.width(88.dp).fillMaxHeight()) {
                AsyncImage(
                    model = item.posterUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.22f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Filled.PlayArrow,
                        contentDescription = null,
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(Color.Black.copy(alpha = 0.45f))
                            .padding(8.dp)
                            .size(24.dp),
                        tint = Color.White,
                    )
                }
            }
            Column(
                modifier = Modifier.weight(1f).fillMaxHeight().padding(12.dp),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                Column {
                    Text(
                        text = stringResource(if (isSeries) R.string.catalog_badge_series else R.string.catalog_badge_movie),
                        color = tint,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // For a series with a series name, that name is the title line; otherwise
                    // item.title is used.
                    Text(
                        text = if (isSeries && item.seriesName != null) item.seriesName else item.title,
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // For series, strip the series/title names from the front of the episode label
                    var episodeLine: String? = null
                    // Example: with series name "Show", title "Pilot" and label "Show - Pilot:
                    // S1E1", removing "Show" and the separators leaves "Pilot: S1E1", and removing
                    // "Pilot" then leaves "S1E1". Names are stripped in order, series name first.
                    // A label made only of the names ends up blank, and no episode line is shown.
                    if (isSeries) {
                        val label = item.episodeLabel?.trim()
                        if (label != null && !label.isBlank()) {
                            var cleaned: String = label
                            // distinct means a title equal to the series name is stripped only
                            // once.
                            val names = listOfNotNull(item.seriesName, item.title)
                                .map { it.trim() }
                                .filter { !it.isBlank() }
                                .distinct()
                            for (name in names) {
                                cleaned = cleaned.removePrefix(name).trimStart(' ', '-', '\u00b7', ':', '|').trim()
                            }
                            if (!cleaned.isBlank()) episodeLine = cleaned
                        }
                    }
                    if (episodeLine != null) {
                        Text(text = episodeLine, color = mutedWhite, fontSize = 12.sp, maxLines = 1)
                    }
                }
                // Track at 16% white. The inner box fills the progress fraction of the width in
                // the type tint.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(7.dp)
                        .clip(RoundedCornerShape(50))
                        .background(Color.White.copy(alpha = 0.16f)),
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(progress)
                            .background(tint),
                    )
                }
            }
        }
    }
}

/**
 * Card for a series with a new season: a poster, the series name, a play line naming lastSeason,
 * and an optional count of new episodes.
 */
@Composable
private fun NewSeasonCard(
    item: NewSeasonItem,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .width(260.dp)
            .height(132.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(cardBackground)
            .clickable(onClick = onClick),
    ) {
        Row(modifier = Modifier.fillMaxSize()) {
            AsyncImage(
                model = item.series.posterUrl,
                contentDescription = null,
                modifier = Modifier.width(88.dp).fillMaxHeight(),
                contentScale = ContentScale.Crop,
            )
            Column(
                modifier = Modifier.weight(1f).fillMaxHeight().padding(12.dp),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = item.series.name,
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Filled.PlayArrow, contentDescription = null, tint = seriesColor, modifier = Modifier.size(16.dp))
                        Spacer(Modifier.width(4.dp))
                        // The season number is passed to the string resource as text.
                        Text(
                            text = stringResource(R.string.catalog_watch_season, item.lastSeason.toString()),
                            color = seriesColor,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                    // The new-episodes line appears only for more than one episode. With exactly
                    // one, nothing extra is shown.
                    if (item.newEpisodes > 1) {
                        Text(
                            text = pluralStringResource(R.plurals.catalog_new_episodes, item.newEpisodes, item.newEpisodes),
                            color = mutedWhite,
                            fontSize = 12.sp,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Summary card showing an icon, a title, a large count and optional poster thumbnails. Tap
 * handling matches ExploreRow: onLongClick when selected, otherwise onClick, and no taps when it
 * is unselected without onClick.
 */
@Composable
private fun FavoriteSummaryCard(
    title: String,
    count: Int,
    icon: ImageVector,
    tint: Color,
    modifier: Modifier,
    posters: List<String> = emptyList(),
    selected: Boolean = true,
    onClick: (() -> Unit)? = null,
    onLongClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .height(128.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(if (selected) summaryCardColor else summaryCardColor.copy(alpha = 0.46f))
            .clickable(
                enabled = selected || onClick != null,
                onClick = { if (selected) onLongClick() else onClick?.invoke() },
            )
            .padding(12.dp),
    ) {
        // Up to two posters stacked in the top-end corner
        posters.filter { !it.isBlank() }.take(2).forEachIndexed { index, poster ->
            AsyncImage(
                model = poster,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = (index * 22).dp)
                    .width(42.dp)
                    .height(62.dp)
                    .clip(RoundedCornerShape(6.dp)),
                contentScale = ContentScale.Crop,
            )
        }
        // Composed after the posters, so the icon and texts are drawn over them. Of the two
        // posters, the first sits at the end edge and the second is shifted 22dp inward. Since
        // each poster is 42dp wide, they overlap by 20dp, and the second is drawn on top.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // Unselected cards show the icon, title and count in muted white instead of their
            // tint.
            Icon(icon, contentDescription = null, tint = if (selected) tint else mutedWhite, modifier = Modifier.size(26.dp))
            Column {
                Text(text = title, color = if (selected) Color.White else mutedWhite, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Text(
                    text = count.toString(),
                    color = if (selected) tint else mutedWhite,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Black,
                )
            }
        }
    }
}

/**
 * Theme primary color exposed through a composable getter, so it can only be read inside
 * composition and follows the current MaterialTheme. It tints the TV tile, two explore rows,
 * section actions and the hero button.
 */
private val TealAccent: Color
    @Composable get() = MaterialTheme.colorScheme.primary
