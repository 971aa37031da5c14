/*
 * Renders the detail page for a series: a lazily scrolled column with a title header, an info
 * block and a season-tabbed episode list, overlaid by a top bar and, once the user scrolls, a
 * sticky action row. SeriesDetailScreen asks SeriesViewModel to load the detail, keyed on the
 * series id. It then combines that detail with flows from injected stores (episode progress,
 * watched series entries, custom lists and downloads) to work out watched counts and a progress
 * fraction. Side effects write the loaded episode ids and the watched count back into those
 * stores, and mark the series watched once every episode is manually completed. SeasonsSection
 * picks the visible season and gives each EpisodeRow that episode's progress and download entry;
 * the remaining composables and formatDuration are small display helpers.
 */
package app.ui.series

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.DownloadDone
import androidx.compose.material.icons.filled.Downloading
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dortedor.lovercast.R
import app.model.CastMember
import app.model.ContentType
import app.model.Episode
import app.model.EpisodeProgress
import app.model.Season
import app.model.Series
import app.model.SeriesDetail
import app.model.VideoItem
import app.model.WatchProgress
import app.download.DownloadStatus
import app.download.OfflineDownloadItem
import app.download.OfflineDownloadManager
import app.catalog.SeriesViewModel
import app.catalog.WatchProgressViewModel
import app.sync.CacheStore as EpisodeProgressRepository
import app.sync.CacheStore2
import app.sync.LocalStore
import app.sync.DocumentWriter
import app.sync.StateHolder
import app.ui.common.AppFonts
import app.ui.common.backSwipeLayer
import app.ui.gesture.rememberBackSwipeState
import app.ui.common.AddToListDialog
import app.ui.common.AppColors
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

// ---------------------------------------------------------------------------
// Colors
// ---------------------------------------------------------------------------

val DetailBg: Color
    /**
     * Resolved from the current theme on every read, so it can only be read inside composition,
     * and it follows theme changes.
     */
    @Composable get() = MaterialTheme.colorScheme.background

val TealAccent: Color
    /**
     * Reads the same theme primary as SeriesTeal below, so the two names always give the same
     * colour.
     */
    @Composable get() = MaterialTheme.colorScheme.primary

val SeriesTeal: Color
    /**
     * Used by most accents in this file: badges, progress bars, selected icons, tab indicator and
     * the play button.
     */
    @Composable get() = MaterialTheme.colorScheme.primary

/**
 * Unlike the getters above, this top-level val is assigned once when the file's class initialises,
 * so it does not re-read AppColors during composition.
 */
val PlaceholderColor = AppColors.surfaceVariant
/**
 * A fixed white at 55% alpha, used for secondary text and icons whatever the theme.
 */
val DimText = Color.White.copy(alpha = 0.55f)

// ---------------------------------------------------------------------------
// Composable: SeriesDetailScreen
// ---------------------------------------------------------------------------

@Composable
fun SeriesDetailScreen(
    series: Series,
    onBack: () -> Unit,
    onPlayEpisode: (Episode, Int) -> Unit = { _, _ -> },
    onCastClick: (CastMember) -> Unit,
    onRecommendationClick: (Series) -> Unit,
    onVideoClick: (VideoItem) -> Unit,
    onOpenDownloads: () -> Unit = {},
    downloadsEnabled: Boolean = false,
    onManageDownloads: () -> Unit = {},
    isUnavailable: Boolean = false,
    notifyEnabled: Boolean = false,
    onToggleNotify: () -> Unit = {},
    initialSeasonNumber: Int? = null,
    viewModel: SeriesViewModel = koinViewModel(),
    watchViewModel: WatchProgressViewModel = koinViewModel(),
    downloadManager: OfflineDownloadManager = koinInject(),
) {

    // Keyed on series.id so a new series reloads, while recompositions for the same series do
    // not.
    LaunchedEffect(series.id) {
        // Loading feeds uiState below; until it finishes, uiState.detail is null and the screen
        // falls back to the series passed in.
        viewModel.load(series)
    }

    // Used to start the share chooser and handed to the per-episode download action.
    val context = LocalContext.current
    // The share buttons launch shareSeries in this scope, which is cancelled when the screen
    // leaves composition.
    val scope = rememberCoroutineScope()

    // Every detail-dependent value below (seasons, episodes, counts, poster) is read from this
    // state, so each new detail emission recomputes them.
    val uiState by viewModel.state.collectAsState()
    // Prefers the loaded detail's series and falls back to the argument, so the title and poster
    // can change once the detail arrives.
    val baseSeries = uiState.detail?.series ?: series
    // This one list state feeds both showTopBar and showStickyActions.
    val listState = rememberLazyListState()

    // derivedStateOf makes readers recompose only when the threshold result flips, not on every
    // scroll pixel. The value is true once the header item (index 0) has scrolled fully off the
    // top.
    val showTopBar by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    // True once both the header and info items (indices 0 and 1) are above the top. Because an
    // index above 1 is also above 0, the sticky row only shows while showTopBar is true as well.
    val showStickyActions by remember { derivedStateOf { listState.firstVisibleItemIndex > 1 } }

    // Keyed on series.id so a different series re-reads its state. Afterwards the value is not
    // re-read from the view model; the toggle below flips it locally to stay in step.
    var inWatchlist by remember(series.id) { mutableStateOf(watchViewModel.hasSeries(series.id)) }

    // Read here in composition, because DetailBg is a composable getter.
    val background = DetailBg
    // The view model's current continue item; SeasonsSection gives it only to the episode whose id
    // matches.
    val lastWatched by watchViewModel.continueItems.collectAsState()

    // The import alias names CacheStore as EpisodeProgressRepository; this one instance supplies
    // progress and receives every per-episode write on this screen.
    val episodeProgressRepository = koinInject<EpisodeProgressRepository>()
    // A map from episode id to progress, which every watched and completed count below reads.
    val progressMap by episodeProgressRepository.getProgressFlow().collectAsState()
    // Kept as the State object rather than only its value, because the download action below
    // receives the State itself; downloads on the next line is its current list.
    val downloadsState = downloadManager.allItems.collectAsState()
    val downloads by downloadsState

    val watchedSeriesRepository = koinInject<CacheStore2>()
    // Series ids stored here count as fully watched even when no episode has stored progress.
    val watchedSeriesKeys by watchedSeriesRepository.observeEntries().collectAsState()

    // Gets the enriched series when all episodes are watched, and drops it when a watched series
    // is restarted.
    val historyRepository = koinInject<StateHolder>()

    val customListRepository = koinInject<DocumentWriter>()
    // The user's lists, shown by AddToListDialog with a check for those that already contain this
    // series.
    val customLists by customListRepository.listsFlow.collectAsState()

    // Set by the sticky row's add-to-list button and cleared by the dialog's dismiss.
    var showListDialog by remember { mutableStateOf(false) }

    // Gets the watched-episode count on every run of the effect below, and the whole series once
    // it is fully watched.
    val seriesRepository = koinInject<LocalStore>()

    // Flattens the episodes in season order. The list stays empty until the detail loads, and it
    // is rebuilt only when the detail object changes.
    val allEpisodes = remember(uiState.detail) {
        uiState.detail?.seasons?.flatMap { it.episodes } ?: emptyList()
    }

    // Series enriched with counts derived from the loaded seasons
    val enrichedSeries = remember(baseSeries, uiState.detail) {
        val seasons = uiState.detail?.seasons ?: emptyList()
        // Without loaded seasons, the series keeps whatever counts it already carries rather than
        // being overwritten with zeros.
        if (seasons.isEmpty()) {
            baseSeries
        } else {
            // Example: seasons numbered 1, 2 and 4 with 10, 8 and 6 episodes give seasonCount 3,
            // episodeCount 24 and lastSeason 4. The last season number is the highest
            // number, not the count.
            baseSeries.copy(
                seasonCount = seasons.size,
                episodeCount = seasons.sumOf { it.episodes.size },
                lastSeason = seasons.maxOf { it.number },
            )
        }
    }

    // Needs at least one episode, so an empty list before load gives false rather than vacuously
    // true. Only manuallyCompleted counts: with 10 episodes where 9 are manual and 1 finished by
    // isCompleted() alone, this is false.
    val allWatched = remember(allEpisodes, progressMap) {
        allEpisodes.isNotEmpty() && allEpisodes.all { progressMap[it.id]?.manuallyCompleted == true }
    }

    // Counts the same manual flag as allWatched; this number goes to updateWatchedEpisodes.
    val watchedCount = remember(allEpisodes, progressMap) {
        allEpisodes.count { progressMap[it.id]?.manuallyCompleted == true }
    }

    // Either every episode is manually completed, or the series id sits among the watched entries,
    // for example after the sticky row's watched toggle marked it without touching any episode.
    val isFullyWatched = allWatched || watchedSeriesKeys.contains(series.id)

    // Zero before the detail loads; progressFraction checks for this before dividing.
    val totalEpisodes = allEpisodes.size

    // Uses isCompleted() rather than manuallyCompleted, so it can be larger than watchedCount.
    val completedCount = remember(allEpisodes, progressMap) {
        allEpisodes.count { progressMap[it.id]?.isCompleted() == true }
    }

    // For example, 24 episodes with 6 completed gives 6 / 24 = 0.25. A fully watched series is
    // forced to 1 whatever its counts, and no episodes or no completions give 0.
    val progressFraction = if (isFullyWatched) {
        1f
    } else if (totalEpisodes > 0 && completedCount > 0) {
        completedCount.toFloat() / totalEpisodes
    } else {
        0f
    }

    // Drives the graphicsLayer transform on the root Box, so the whole screen follows the
    // back-swipe gesture.
    val backSwipeState = rememberBackSwipeState(onBack)

    remember(series.id) { mutableStateOf(false) }

    // Runs again each time allEpisodes is a new list, including once with an empty list before the
    // detail loads. The ids are copied into a fresh ArrayList before saving.
    LaunchedEffect(allEpisodes) {
        episodeProgressRepository.saveSeries(series.id, ArrayList(allEpisodes.map { it.id }), series.name, series.posterUrl)
    }

    // Restarts when completion, the watched count or the detail changes, so it reads the
    // enrichedSeries of that composition. updateWatchedEpisodes and refreshProgress run on every
    // restart, including with a count of 0 before load.
    LaunchedEffect(allWatched, watchedCount, uiState.detail) {
        // Only the all-watched case writes the watched entry, the history entry and the followed
        // series; un-watching an episode here removes none of them.
        if (allWatched) {
            watchedSeriesRepository.putEntry(series.id)
            historyRepository.saveSeries(enrichedSeries)
            // Followed with its seasons and episodes seen, which HOME's new seasons compare with the catalogue.
            seriesRepository.addSeries(enrichedSeries)
        }
        // Runs whether or not the series is complete, so the stored count follows each manual
        // toggle.
        seriesRepository.updateWatchedEpisodes(series.id, watchedCount)
        watchViewModel.refreshProgress()
    }

    // Children are drawn in order: the list, then the top bar, then the sticky actions, so the
    // later ones sit on top of the scrolling content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background)
            .graphicsLayer(backSwipeLayer(backSwipeState)),
    ) {

        // Its scroll position comes from listState, which decides which overlay bar shows.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            // Stable keys keep the scroll position anchored when the seasons item appears after
            // loading.
            item(key = "header") {
                DetailSectionHeader(title = series.name)
            }

            item(key = "info") {
                // Receives the enriched series, so it shows the same series the counts above were
                // built from.
                SeriesInfoSection(series = enrichedSeries, detail = uiState.detail)
            }

            // The seasons item exists only once the detail has seasons; it is then index 2, which
            // is what the sticky-row threshold is measured against.
            val seasons = uiState.detail?.seasons.orEmpty()
            if (seasons.isNotEmpty()) {
                item(key = "seasons") {
                    // A blank fallback poster is handled by EpisodeRow as having none. The watched
                    // toggle asks isCompleted(): a completed episode is removed from the progress
                    // store, and any other one is marked watched.
                    SeasonsSection(
                        seasons = seasons,
                        selectedSeasonNumber = initialSeasonNumber,
                        fallbackImageUrl = baseSeries.posterUrl.orEmpty(),
                        onEpisodeClick = onPlayEpisode,
                        watchProgress = lastWatched,
                        progressMap = progressMap,
                        downloads = downloads,
                        onDownloadEpisode = EpisodeDownloadAction(onManageDownloads, false, {}, downloadManager, baseSeries, context, downloadsState),
                        onDeleteDownload = { downloadManager.removeDownload(it.id) },
                        onManageDownloads = onManageDownloads,
                        onToggleWatched = {
                            if (progressMap[it.id]?.isCompleted() == true) episodeProgressRepository.removeEpisode(it.id)
                            else episodeProgressRepository.markWatched(it.id)
                        },
                    )
                }
            }
        }

        // Past the header, a solid bar with the title covers the list. Otherwise, a transparent
        // bar with only the back and share buttons sits over the header.
        if (showTopBar) {

            // Has a background, unlike the other bar, so content scrolling underneath is hidden.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(DetailBg)
                    .statusBarsPadding()
                    .height(56.dp)
                    .align(Alignment.TopCenter),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                IconButton(onClick = onBack) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        tint = Color.White,
                    )
                }

                // weight(1f) lets the title take the leftover width and pushes the share button to
                // the end; long names are cut to one line with an ellipsis.
                Text(
                    text = baseSeries.name,
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // Reads uiState.detail when clicked, so the shared title is the loaded name once
                // it exists.
                IconButton(onClick = { scope.launch { shareSeries(context, baseSeries, uiState.detail) } }) {
                    Icon(
                        imageVector = Icons.Filled.Share,
                        contentDescription = null,
                        tint = Color.White,
                    )
                }
            }

        } else {

            // No background, so the header text beneath stays visible.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 4.dp, vertical = 0.dp)
                    .height(56.dp)
                    .align(Alignment.TopCenter),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                IconButton(onClick = onBack) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        tint = Color.White,
                    )
                }

                // Takes the free width so share sits at the far end even without a title.
                Spacer(Modifier.weight(1f))

                IconButton(onClick = { scope.launch { shareSeries(context, baseSeries, uiState.detail) } }) {
                    Icon(
                        imageVector = Icons.Filled.Share,
                        contentDescription = null,
                        tint = Color.White,
                    )
                }
            }
        }

        // Shows once the user has scrolled past the info item, repeating the main actions under
        // the top bar.
        if (showStickyActions) {

            // Because this only shows while showTopBar is also true, the top padding works out as
            // 56dp here, placing the row just below the bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .statusBarsPadding()
                    .padding(top = if (showTopBar) 56.dp else 0.dp)
                    .background(DetailBg),
            ) {

                // The first episode of the first season in list order, which is not necessarily
                // the lowest-numbered one. Play does nothing when it is null.
                val firstEpisode = uiState.detail?.seasons?.firstOrNull()?.episodes?.firstOrNull()
                // Falls back to 1 only when there are no seasons, and then firstEpisode is null
                // and play does nothing.
                val firstSeasonNumber = uiState.detail?.seasons?.firstOrNull()?.number ?: 1
                // The same flattening as allEpisodes, redone each time this block recomposes.
                val seriesEpisodes = uiState.detail?.seasons?.flatMap { it.episodes } ?: emptyList()

                // The play, watched and watchlist controls here repeat the header actions for a
                // scrolled screen.
                SeriesActionRow(
                    isInWatchlist = inWatchlist,
                    isWatched = isFullyWatched,
                    onToggleWatchlist = {
                        watchViewModel.addSeries(baseSeries)
                        inWatchlist = !inWatchlist
                    },
                    onPlay = {
                        if (firstEpisode != null) {
                            // isFullyWatched is passed as resetProgress, so replaying a watched
                            // series clears its progress before the first episode starts.
                            startSeriesPlayback(
                                isFullyWatched,
                                watchedSeriesRepository,
                                series,
                                historyRepository,
                                watchViewModel,
                                onPlayEpisode,
                                episodeProgressRepository,
                                firstEpisode,
                                firstSeasonNumber,
                                seriesEpisodes,
                            )
                        }
                    },
                    onToggleWatched = {
                        if (isFullyWatched) {
                            // Un-marking uses deleteEpisode on every episode and then removes the
                            // series entry, so allWatched also turns false.
                            seriesEpisodes.forEach { episodeProgressRepository.deleteEpisode(it.id) }
                            watchedSeriesRepository.removeEntry(series.id)
                        } else {
                            // Marking only adds the series entry; episode progress is left as it
                            // is, and isFullyWatched turns true through watchedSeriesKeys.
                            watchedSeriesRepository.putEntry(series.id)
                        }
                        watchViewModel.refreshProgress()
                    },
                    onAddToList = { showListDialog = true },
                )
            }
        }
    }

    // Placed outside the Box, because the dialog draws in its own window rather than in this
    // layout.
    if (showListDialog) {

        // The list entry takes its poster from the loaded detail. Before detail loads, this copy
        // carries an empty posterUrl even if baseSeries had one.
        val listSeries = baseSeries.copy(posterUrl = uiState.detail?.series?.posterUrl.orEmpty())

        // A list counts as containing the series when any of its entries has the same id. Creating
        // a list adds the series to the id that createList returns.
        AddToListDialog(
            lists = customLists,
            isInList = { list -> list.series.any { it.id == series.id } },
            onToggle = { list, checked -> if (checked) customListRepository.addSeries(list.id, listSeries) else customListRepository.removeSeries(list.id, series.id) },
            onCreate = { name -> customListRepository.addSeries(customListRepository.createList(name), listSeries) },
            onDismiss = { showListDialog = false },
        )
    }
}

// Restarting a fully watched series clears its stored progress before playing.
fun startSeriesPlayback(
    resetProgress: Boolean,
    watchedSeriesRepository: CacheStore2,
    series: Series,
    historyRepository: StateHolder,
    watchViewModel: WatchProgressViewModel,
    onPlayEpisode: (Episode, Int) -> Unit,
    episodeProgressRepository: EpisodeProgressRepository,
    episode: Episode,
    seasonNumber: Int,
    episodes: List<Episode>,
) {
    // Clears episode progress, the watched entry and the history entry in that order, then
    // refreshes, all before playback starts, so the player does not resume stale progress.
    if (resetProgress) {
        episodes.forEach { episodeProgressRepository.deleteEpisode(it.id) }
        watchedSeriesRepository.removeEntry(series.id)
        historyRepository.removeSeriesById(series.id)
        watchViewModel.refreshProgress()
    }
    // Called whether or not a reset happened; the season number comes from the caller.
    onPlayEpisode(episode, seasonNumber)
}

/** Opens the system share sheet with the series' title. */
fun shareSeries(context: Context, series: Series, detail: SeriesDetail?) {
    // Prefers the loaded detail's name, like the top bar's title.
    val title = detail?.series?.name ?: series.name
    // A plain-text ACTION_SEND carrying only the title, which also becomes the chooser's heading.
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, title)
    // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context is not an Activity.
    context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

// ---------------------------------------------------------------------------
// Action rows
// ---------------------------------------------------------------------------

@Composable
fun SeriesUnavailableActionRow(
    isInWatchlist: Boolean,
    onToggleWatchlist: () -> Unit,
    isWatched: Boolean,
    onToggleWatched: () -> Unit,
    notifyEnabled: Boolean,
    onToggleNotify: () -> Unit,
) {

    val unavailableColor = Color(0xFFE0397F)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {

        // A no-op onClick with enabled = false means only the disabled colours show, so the fill
        // is set as disabledContainerColor.
        Button(
            onClick = {},
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = false,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                disabledContainerColor = unavailableColor,
                disabledContentColor = Color.White,
            ),
        ) {
            // Icon only, with no text, in the disabled button.
            Icon(imageVector = Icons.Filled.Block, contentDescription = null)
        }

        Spacer(Modifier.height(10.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Takes the leftover width; its colours and icon switch with notifyEnabled.
            Button(
                onClick = onToggleNotify,
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (notifyEnabled) TealAccent else PlaceholderColor,
                    contentColor = if (notifyEnabled) Color(0xFF00231C) else Color.White,
                ),
            ) {
                Icon(
                    imageVector = if (notifyEnabled) Icons.Filled.NotificationsActive else Icons.Filled.Notifications,
                    contentDescription = null,
                )
            }

            // Only the icon reflects watchlist state; the background stays PlaceholderColor.
            IconButton(
                onClick = onToggleWatchlist,
                modifier = Modifier
                    .size(44.dp)
                    .background(PlaceholderColor, RoundedCornerShape(12.dp)),
            ) {
                Icon(
                    imageVector = if (isInWatchlist) Icons.Filled.Bookmark else Icons.Filled.BookmarkBorder,
                    contentDescription = null,
                    tint = Color.White,
                )
            }

            // Shows the same check or empty-circle pair as the available row.
            IconButton(
                onClick = onToggleWatched,
                modifier = Modifier
                    .size(44.dp)
                    .background(PlaceholderColor, RoundedCornerShape(12.dp)),
            ) {
                Icon(
                    imageVector = if (isWatched) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked,
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }
    }
}

@Composable
fun SeriesActionRow(
    isInWatchlist: Boolean,
    isWatched: Boolean,
    onToggleWatchlist: () -> Unit,
    onPlay: () -> Unit,
    onToggleWatched: () -> Unit,
    onAddToList: () -> Unit,
) {

    // The play button takes the leftover width by weight, and the three 44dp icon buttons keep a
    // fixed size after it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Button(
            onClick = onPlay,
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = SeriesTeal),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
        ) {
            // Replay and PlayArrow trigger the same onPlay; resetting a watched series is up to
            // the caller.
            Icon(
                imageVector = if (isWatched) Icons.Filled.Replay else Icons.Filled.PlayArrow,
                contentDescription = null,
            )
        }

        // Opens the caller's list dialog; this row holds no dialog state of its own.
        IconButton(
            onClick = onAddToList,
            modifier = Modifier
                .size(44.dp)
                .background(PlaceholderColor, RoundedCornerShape(12.dp)),
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.PlaylistAdd,
                contentDescription = null,
                tint = Color.White,
            )
        }

        // Tinted with the accent when watched, white otherwise, unlike the unavailable row's
        // always-white icon.
        IconButton(
            onClick = onToggleWatched,
            modifier = Modifier
                .size(44.dp)
                .background(PlaceholderColor, RoundedCornerShape(12.dp)),
        ) {
            Icon(
                imageVector = if (isWatched) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked,
                contentDescription = null,
                tint = if (isWatched) SeriesTeal else Color.White,
            )
        }

        // Filled bookmark with an accent tint when in the watchlist, an outline otherwise.
        IconButton(
            onClick = onToggleWatchlist,
            modifier = Modifier
                .size(44.dp)
                .background(PlaceholderColor, RoundedCornerShape(12.dp)),
        ) {
            Icon(
                imageVector = if (isInWatchlist) Icons.Filled.Bookmark else Icons.Filled.BookmarkBorder,
                contentDescription = null,
                tint = if (isInWatchlist) SeriesTeal else Color.White,
            )
        }
    }
}

// ---------------------------------------------------------------------------
// Info section
// ---------------------------------------------------------------------------

@Composable
fun SeriesInfoSection(series: Series, detail: SeriesDetail?) {

    // Shows the title and, when one exists, the overview; the layout stays the same before and
    // after the detail loads.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {

        Text(
            text = series.name,
            color = Color.White,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.basicFontFamily,
        )

        Spacer(Modifier.height(8.dp))

        // The detail's overview wins when it is not blank, then the series' own; whitespace-only
        // text counts as blank, and when both are blank the text is omitted.
        val overview = detail?.overview?.takeIf { it.isNotBlank() }
            ?: series.overview?.takeIf { it.isNotBlank() }

        if (overview != null) {
            Text(
                text = overview,
                color = DimText,
                fontSize = 13.sp,
            )
        }

    }
}

// ---------------------------------------------------------------------------
// Seasons + Episodes
// ---------------------------------------------------------------------------

@Composable
fun SeasonsSection(
    seasons: List<Season>,
    selectedSeasonNumber: Int?,
    fallbackImageUrl: String,
    onEpisodeClick: (Episode, Int) -> Unit,
    watchProgress: WatchProgress?,
    progressMap: Map<String, EpisodeProgress>,
    downloads: List<OfflineDownloadItem>,
    onDownloadEpisode: (Int, Episode) -> Unit,
    onDeleteDownload: (OfflineDownloadItem) -> Unit,
    onManageDownloads: () -> Unit,
    onToggleWatched: (Episode) -> Unit,
) {

    // Maps the requested season number to a list index. With seasons 1, 2 and 4, asking for 4
    // gives index 2; asking for 3 makes indexOfFirst return -1, takeIf turns it into null, and the
    // result is 0. A null request also gives 0.
    val initialIndex = remember(seasons, selectedSeasonNumber) {
        selectedSeasonNumber
            ?.let { number -> seasons.indexOfFirst { it.number == number }.takeIf { it >= 0 } }
            ?: 0
    }

    // Saved across configuration changes, so the tapped tab survives rotation. Keying on
    // initialIndex resets it when the requested season resolves to a different index.
    var selectedIndex by rememberSaveable(initialIndex) { mutableIntStateOf(initialIndex) }

    // Clamps the stored index in case the season list shrank. For an empty list the range is 0..0,
    // and getOrNull below then yields null.
    val safeIndex = selectedIndex.coerceIn(0, (seasons.size - 1).coerceAtLeast(0))

    Column {

        // With a single season no tabs are drawn, and its episodes show directly.
        if (seasons.size > 1) {

            ScrollableTabRow(
                selectedTabIndex = safeIndex,
                containerColor = DetailBg,
                contentColor = SeriesTeal,
                edgePadding = 16.dp,
                indicator = { tabPositions ->
                    if (safeIndex < tabPositions.size) {
                        // The tab positions can lag behind the season list for a frame, so the
                        // indicator is skipped when safeIndex is out of range.
                        TabRowDefaults.SecondaryIndicator(
                            modifier = Modifier.tabIndicatorOffset(tabPositions[safeIndex]),
                            color = SeriesTeal,
                        )
                    }
                },
                divider = {},
            ) {

                // Each tab sets the raw index; the highlight and the content read the clamped
                // safeIndex.
                seasons.forEachIndexed { index, season ->

                    Tab(
                        selected = index == safeIndex,
                        onClick = { selectedIndex = index },
                        text = {
                            Text(
                                text = season.name,
                                fontSize = 13.sp,
                                fontWeight = if (index == safeIndex) FontWeight.SemiBold else FontWeight.Normal,
                            )
                        },
                    )
                }
            }

            // Spacing between the tabs and the first episode, only when tabs exist.
            Spacer(Modifier.height(8.dp))
        }

        // null for an empty list, in which case no episode rows are drawn.
        val season = seasons.getOrNull(safeIndex)
        // This number, not the tab index, is passed to the play and download callbacks, so with
        // seasons 1, 2 and 4 the third tab plays season 4.
        val seasonNumber = season?.number ?: 1

        // Only the episode whose id matches the continue item gets watchProgress; every other row
        // gets null and relies on progressMap.
        season?.episodes?.forEach { episode ->

            val episodeWatchProgress =
                if (watchProgress != null && watchProgress.id == episode.id) watchProgress else null

            val episodeProgress = progressMap[episode.id]

            // Matches the first download of series content with this episode's id; any later
            // matches are ignored.
            val download = downloads.firstOrNull {
                it.contentType == ContentType.SERIES && it.contentId == episode.id
            }

            // Each row's callbacks close over this episode and season number, so EpisodeRow needs
            // no ids of its own.
            EpisodeRow(
                episode = episode,
                fallbackImageUrl = fallbackImageUrl,
                onClick = { onEpisodeClick(episode, seasonNumber) },
                watchProgress = episodeWatchProgress,
                episodeProgress = episodeProgress,
                download = download,
                onDownload = { onDownloadEpisode(seasonNumber, episode) },
                onDeleteDownload = { onDeleteDownload(it) },
                onManageDownloads = onManageDownloads,
                onToggleWatched = { onToggleWatched(episode) },
            )
        }
    }
}

// ---------------------------------------------------------------------------
// Episode row
// ---------------------------------------------------------------------------

@Composable
fun EpisodeRow(
    episode: Episode,
    fallbackImageUrl: String,
    onClick: () -> Unit,
    watchProgress: WatchProgress?,
    episodeProgress: EpisodeProgress?,
    download: OfflineDownloadItem?,
    onDownload: () -> Unit,
    onDeleteDownload: (OfflineDownloadItem) -> Unit,
    onManageDownloads: () -> Unit,
    onToggleWatched: () -> Unit,
) {

    // Keyed on episode.id, so a row slot reused for another episode starts with the dialog closed.
    var showDeleteDialog by remember(episode.id) { mutableStateOf(false) }

    val context = LocalContext.current

    // Drives the full progress bar, the completed label, the dimmed title and the check icon
    // together.
    val isCompleted = episodeProgress?.isCompleted() == true

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // A 120dp wide 16:9 frame; the placeholder background shows while the image loads or when
        // no image exists.
        Box(
            modifier = Modifier
                .width(120.dp)
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(8.dp))
                .background(PlaceholderColor),
            contentAlignment = Alignment.Center,
        ) {

            // The episode thumbnail is used when it is not blank, then the series fallback; blank
            // strings count as absent, and with neither the placeholder icon shows.
            val thumbUrl = episode.thumbnailUrl?.takeIf { it.isNotBlank() }
                ?: fallbackImageUrl.takeIf { it.isNotBlank() }

            // With no usable URL an icon is drawn instead of making an empty image request.
            if (thumbUrl == null) {

                Icon(
                    imageVector = Icons.Filled.VideoLibrary,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = DimText,
                )

            } else {

                AsyncImage(
                    model = thumbUrl,
                    contentDescription = episode.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }

            // The episode number badge in the top corner, drawn over the thumbnail because it
            // comes later in the Box.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp)
                    .background(SeriesTeal, RoundedCornerShape(4.dp))
                    .size(22.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = episode.number.toString(),
                    color = Color.Black,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            // Completed episodes get a full-width bar. Partial progress shows only when a positive
            // duration is stored, and with no progress there is no bar at all.
            if (isCompleted) {

                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .height(3.dp)
                        .background(SeriesTeal),
                )

            } else if (episodeProgress != null && episodeProgress.durationMs > 0L) {

                // Known to be positive here because of the check above.
                val duration = episodeProgress.durationMs

                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .height(3.dp)
                        .background(Color.White.copy(alpha = 0.2f)),
                ) {
                    // The width fraction is progress over duration: 300000 of 1200000 ms gives
                    // 0.25. coerceIn caps progress past the end at a full bar, and the inner zero
                    // check repeats the outer one.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(
                                if (duration > 0L) {
                                    (episodeProgress.progressMs.toFloat() / duration).coerceIn(0f, 1f)
                                } else {
                                    0f
                                },
                            )
                            .background(SeriesTeal),
                    )
                }
            }
        }

        Column(modifier = Modifier.weight(1f)) {

            // Checked in order: completed first, then the continue item, then any stored progress
            // as in-progress. With none of these the label is omitted.
            val statusLabel = when {
                isCompleted -> stringResource(R.string.detail_ep_completed)
                watchProgress != null -> stringResource(R.string.catalog_continue_watching)
                episodeProgress == null -> null
                else -> stringResource(R.string.detail_ep_in_progress)
            }

            // Every status shares the accent colour; only the text differs.
            val labelColor = SeriesTeal

            if (statusLabel != null) {

                Text(
                    text = statusLabel,
                    color = labelColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.5.sp,
                )

                Spacer(Modifier.height(1.dp))
            }

            // A blank title is replaced by the numbered episode string resource, so the row is
            // never left without a title.
            val title = if (episode.title.isBlank()) {
                stringResource(R.string.detail_episode_n, episode.number)
            } else {
                episode.title
            }

            Text(
                text = title,
                color = if (isCompleted) Color.White.copy(alpha = 0.5f) else Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            // The whole duration line is skipped when the episode has no positive length.
            if (episode.durationSecs > 0) {

                Spacer(Modifier.height(2.dp))

                // Completed rows show the full length, then the continue item's remaining time,
                // then stored progress, then the full length. Remaining minutes use integer
                // division: 2700000 - 900000 = 1800000 ms gives 30, and 59000 ms left gives 0.
                val durationText = if (isCompleted) {
                    formatDuration(episode.durationSecs)
                } else if (watchProgress != null && watchProgress.durationMs > 0L) {
                    stringResource(
                        R.string.detail_min_remaining,
                        ((watchProgress.durationMs - watchProgress.progressMs) / 60000L).toInt(),
                    )
                } else if (episodeProgress != null && episodeProgress.durationMs > 0L) {
                    stringResource(
                        R.string.detail_min_remaining,
                        ((episodeProgress.durationMs - episodeProgress.progressMs) / 60000L).toInt(),
                    )
                } else {
                    formatDuration(episode.durationSecs)
                }

                // Accent coloured whenever any progress exists and the episode is not completed,
                // matching the remaining-time text above.
                val durationColor = if (!isCompleted && (watchProgress != null || episodeProgress != null)) {
                    SeriesTeal.copy(alpha = 0.7f)
                } else {
                    DimText
                }

                Text(
                    text = durationText,
                    color = durationColor,
                    fontSize = 11.sp,
                )
            }

            // The overview is shown only when it is not blank and is cut to two lines.
            if (episode.overview.isNotBlank()) {

                Spacer(Modifier.height(4.dp))

                Text(
                    text = episode.overview,
                    color = DimText,
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }

            // A when over the enum used as an expression must be exhaustive, so a new
            // DownloadStatus value will not compile until it gets a branch here.
            val downloadLabel = when (download?.status) {
                null -> null
                DownloadStatus.QUEUED -> stringResource(R.string.detail_dl_queued)
                DownloadStatus.DOWNLOADING -> stringResource(R.string.detail_dl_downloading)
                DownloadStatus.PAUSED -> stringResource(R.string.detail_dl_paused)
                DownloadStatus.COMPLETED -> stringResource(R.string.detail_dl_completed)
                DownloadStatus.FAILED -> stringResource(R.string.detail_dl_failed)
                DownloadStatus.UNSUPPORTED -> stringResource(R.string.detail_dl_unsupported)
                DownloadStatus.EXPIRED -> stringResource(R.string.downloads_unavailable)
            }

            if (downloadLabel != null) {

                Spacer(Modifier.height(4.dp))

                // Failed downloads use the error colour; every other status uses the dimmed
                // accent.
                val downloadColor = if (download?.status == DownloadStatus.FAILED) {
                    AppColors.error
                } else {
                    SeriesTeal.copy(alpha = 0.82f)
                }

                Text(
                    text = downloadLabel,
                    color = downloadColor,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // Any existing download, in whatever state, sends the tap to download management rather
        // than starting a new download; the button is disabled only for UNSUPPORTED.
        IconButton(
            onClick = { if (download != null) onManageDownloads() else onDownload() },
            modifier = Modifier.size(36.dp),
            enabled = download?.status != DownloadStatus.UNSUPPORTED,
        ) {
            // Completed shows done, queued or downloading shows in progress, and every other
            // state, including paused, failed, expired and none, shows the plain download icon.
            Icon(
                imageVector = when (download?.status) {
                    DownloadStatus.COMPLETED -> Icons.Filled.DownloadDone
                    DownloadStatus.QUEUED, DownloadStatus.DOWNLOADING -> Icons.Filled.Downloading
                    else -> Icons.Filled.Download
                },
                contentDescription = null,
                tint = DimText,
                modifier = Modifier.size(20.dp),
            )
        }

        // The row hands the toggle to its caller, which decides between marking and removing.
        IconButton(
            onClick = onToggleWatched,
            modifier = Modifier.size(36.dp),
        ) {
            Icon(
                imageVector = if (isCompleted) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked,
                contentDescription = null,
                tint = if (isCompleted) SeriesTeal else DimText,
                modifier = Modifier.size(20.dp),
            )
        }
    }

    // Confirming passes this row's download, if any, to onDeleteDownload and then closes;
    // dismissing or cancelling only closes.
    if (showDeleteDialog) {

        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        download?.let(onDeleteDownload)
                        showDeleteDialog = false
                    },
                ) {
                    // Uses the platform's own ok and cancel strings rather than app resources.
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.detail_dl_remove_title)) },
            text = { Text(episode.title) },
            containerColor = PlaceholderColor,
        )

    }
}

// ---------------------------------------------------------------------------
// Cast
// ---------------------------------------------------------------------------

@Composable
fun CastRow(cast: List<CastMember>, onItemClick: (CastMember) -> Unit) {

    // A horizontal list of cast cards; each card reports its own member on click.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {

        // Items have no keys, so they are tracked by position.
        items(cast) { member ->

            CastMemberCard(
                member = member,
                onClick = { onItemClick(member) },
            )
        }
    }
}

@Composable
fun CastMemberCard(member: CastMember, onClick: () -> Unit) {

    // The fixed 72dp width keeps every card the same size; names wrap to two lines and characters
    // are cut to one.
    Column(
        modifier = Modifier
            .width(72.dp)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Clipped to a circle over the placeholder colour, which shows while loading or when no
        // photo is available.
        AsyncImage(
            model = member.photoUrl,
            contentDescription = member.name,
            modifier = Modifier
                .size(64.dp)
                .clip(CircleShape)
                .background(PlaceholderColor),
            contentScale = ContentScale.Crop,
        )

        Spacer(Modifier.height(4.dp))

        Text(
            text = member.name,
            color = Color.White,
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = Modifier.fillMaxWidth(),
        )

        Text(
            text = member.character,
            color = DimText,
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

// ---------------------------------------------------------------------------
// Genres
// ---------------------------------------------------------------------------

@Composable
fun GenresRow(genres: List<String>, onGenreClick: (String) -> Unit) {

    // Each genre is a pill-shaped chip. The padding is applied after clickable, so the padded area
    // responds to taps too.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {

        items(genres) { genre ->

            Text(
                text = genre,
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(PlaceholderColor)
                    .clickable { onGenreClick(genre) }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = Color.White,
                fontSize = 12.sp,
            )
        }
    }
}

// ---------------------------------------------------------------------------
// Videos
// ---------------------------------------------------------------------------

@Composable
fun VideosRow(videos: List<VideoItem>, onItemClick: (VideoItem) -> Unit) {

    // Cards are 200dp wide; items have no keys and are tracked by position.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {

        items(videos) { video ->

            VideoThumbnailCard(
                video = video,
                onClick = { onItemClick(video) },
            )
        }
    }
}

@Composable
fun VideoThumbnailCard(video: VideoItem, onClick: () -> Unit) {

    // The name strip is a later child of this Box, so it draws over the bottom of the thumbnail.
    Box(
        modifier = Modifier
            .width(200.dp)
            .aspectRatio(16f / 9f)
            .clip(RoundedCornerShape(8.dp))
            .background(PlaceholderColor)
            .clickable(onClick = onClick),
    ) {

        AsyncImage(
            model = video.thumbnailUrl,
            contentDescription = video.name,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // A translucent black strip that keeps the white name readable over any thumbnail.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(Color.Black.copy(alpha = 0.6f))
                .padding(horizontal = 8.dp, vertical = 4.dp),
        ) {

            Text(
                text = video.name,
                color = Color.White,
                fontSize = 11.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

// ---------------------------------------------------------------------------
// Recommendations
// ---------------------------------------------------------------------------

@Composable
fun RecommendationsRow(items: List<Series>, onItemClick: (Series) -> Unit) {

    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {

        // Keyed by series id; LazyRow throws when two items share a key, so ids must be unique
        // within the list.
        items(items, key = { it.id }) { item ->

            Column(
                modifier = Modifier
                    .width(110.dp)
                    .clickable { onItemClick(item) },
            ) {

                // A 2:3 poster frame filled with the placeholder colour behind the image.
                AsyncImage(
                    model = item.posterUrl,
                    contentDescription = item.name,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2f / 3f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(PlaceholderColor),
                )

                Spacer(Modifier.height(4.dp))

                Text(
                    text = item.name,
                    color = Color.White,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Utilities
// ---------------------------------------------------------------------------

@Composable
fun PosterRatingBadge(rating: String, modifier: Modifier) {

    // Draws nothing unless the text parses to a number above zero: "abc", "0" and "-1" all return
    // early, and "NaN" parses but fails the check.
    val value = rating.toDoubleOrNull()?.takeIf { it > 0.0 } ?: return

    // toLong drops the fraction, so 7.8 gives 7; this is only used to test for whole numbers.
    val whole = value.toLong()

    // A whole value prints without decimals ("7.0" gives "7"), and anything else gets one decimal
    // ("8.46" gives "8.5"). format uses the default locale, so the decimal separator can be a
    // comma.
    val text = if (value == whole.toDouble()) whole.toString() else "%.1f".format(value)

    // The caller's modifier comes first, so its position and size settings apply before the badge
    // adds its background and minimum size.
    Box(
        modifier = modifier
            .background(SeriesTeal, RoundedCornerShape(4.dp))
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

@Composable
fun DetailBlockLoading(message: String) {

    // The first padding acts as an outer margin, the background is then drawn inside it, and the
    // second padding insets the content within the background.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(PlaceholderColor, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // A small spinner beside the message, in the accent colour.
        CircularProgressIndicator(
            modifier = Modifier.size(22.dp),
            color = SeriesTeal,
            strokeWidth = 2.dp,
        )

        Text(
            text = message,
            color = DimText,
            fontSize = 13.sp,
        )
    }
}

@Composable
fun DetailBlockEmpty(message: String = stringResource(R.string.detail_block_empty)) {

    // Same frame as DetailBlockLoading, without the spinner.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(PlaceholderColor, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Text(
            text = message,
            color = DimText,
            fontSize = 13.sp,
        )
    }
}

@Composable
fun DetailSectionHeader(title: String) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // A short vertical accent bar in front of the title.
        Box(
            modifier = Modifier
                .width(3.dp)
                .height(18.dp)
                .background(SeriesTeal, RoundedCornerShape(2.dp)),
        )

        Spacer(Modifier.width(8.dp))

        // Uses the same font family as the info section title.
        Text(
            text = title,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.basicFontFamily,
        )
    }
}

/**
 * Whole hours and minutes, with leftover seconds dropped: 3725 gives "1h 02m", 125 gives "2m" and
 * 59 gives "0m".
 */
fun formatDuration(seconds: Int): String {

    val h = seconds / 3600

    // Minutes within the current hour; %02d pads them to two digits only in the hours form.
    val m = (seconds % 3600) / 60

    return if (h > 0) {
        "%dh %02dm".format(h, m)
    } else {
        "${m}m"
    }
}
