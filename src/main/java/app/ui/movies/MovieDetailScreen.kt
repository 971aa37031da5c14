/*
 * Builds the movie page and the small composables it is made of. MovieDetailScreen starts the view
 * model's load for the movie id and collects the detail state plus the progress, watched, continue
 * watching, download and custom list flows. From these it derives the watched, favorite and
 * download flags. Click handlers are built as action objects and handed to ActionRow or
 * UnavailableActionRow. A lazy column then lays out one keyed item per block, and the loading or
 * error item takes the place of the TMDB blocks. The rows, cards and placeholders further down
 * take only data and callbacks, and they use getTealAccent and MutedTextColor for color.
 */
@file:JvmMultifileClass
@file:JvmName("MovieDetailScreenKt")

package app.ui.movies

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material.icons.outlined.FormatQuote
import androidx.compose.material.icons.outlined.Movie
import androidx.compose.material.icons.outlined.NewReleases
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.PlayCircle
import androidx.compose.material.icons.outlined.Radar
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.MovieDetailViewModel
import app.catalog.WatchProgressViewModel
import app.download.DownloadStatus
import app.download.OfflineDownloadItem
import app.download.OfflineDownloadManager
import app.model.CastMember
import app.model.CustomList
import app.model.ContentType
import app.model.Movie
import app.model.VideoItem
import app.sync.CatalogLocalStore
import app.sync.DocumentWriter
import app.sync.StateHolder
import app.sync.TitleCleaner
import app.ui.common.AddToListDialog
import app.ui.common.RatingBlock
import app.util.DescriptorFactory
import coil.compose.AsyncImage
import com.dortedor.lovercast.R
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The movie page: backdrop, progress, the action row (or, for a title outside the catalogue, the
 * row that turns on an availability alert), then the TMDB blocks the view model loads one by one.
 */
@Composable
fun MovieDetailScreen(
    movie: Movie,
    onBack: () -> Unit,
    onPlay: ((Movie) -> Unit)? = null,
    onCastClick: (CastMember) -> Unit,
    onRecommendationClick: (Movie) -> Unit,
    onVideoClick: (VideoItem) -> Unit,
    onOpenDownloads: (() -> Unit)? = null,
    downloadsEnabled: Boolean = false,
    onManageDownloads: (() -> Unit)? = null,
    isUnavailable: Boolean,
    notifyEnabled: Boolean,
    onToggleNotify: () -> Unit,
    onGenreClick: (String) -> Unit = {},
    viewModel: MovieDetailViewModel = koinViewModel(),
    watchProgressViewModel: WatchProgressViewModel = koinViewModel(),
    downloadManager: OfflineDownloadManager = koinInject(),
) {
    // Keyed on the id, so the load runs again only for another id; a new Movie object with the
    // same id does not reload, and recomposition does not either.
    LaunchedEffect(movie.id) { viewModel.loadMovie(movie) }
    // The State object itself is handed to several action objects, so they hold the holder rather
    // than the snapshot read on the next line.
    val uiState = viewModel.state.collectAsState()
    val state = uiState.value
    val context = LocalContext.current
    val progressStore = koinInject<CatalogLocalStore>()
    val watchedStore = koinInject<StateHolder>()
    // The argument-free collectAsState exists only on StateFlow, so each of these flows already
    // has a current value in the first frame.
    val progressMap by progressStore.observeItems().collectAsState()
    val watchedMovies by watchedStore.moviesState.collectAsState()
    val favorites by watchProgressViewModel.continueWatching.collectAsState()
    val downloads by downloadManager.allItems.collectAsState()

    // Progress is looked up by movie id; it is null for a movie that was never played.
    val progress = progressMap[movie.id]
    // Either source is enough. A movie missing from the watched list but with completed progress
    // still counts as watched.
    val isWatched = watchedMovies.any { it.id == movie.id } || progress?.isCompleted() == true
    // The flag is a mutable state so a toggle can flip it at once. Any new continue watching list
    // or a new id rebuilds it from the list, which replaces a local flip.
    val isFavorite = remember(movie.id, favorites) { mutableStateOf(favorites.any { it.id == movie.id }) }
    // Only a MOVIE entry with this id matches; if several match, the first one wins.
    val download = downloads.firstOrNull { it.contentType == ContentType.MOVIE && it.contentId == movie.id }
    val listWriter = koinInject<DocumentWriter>()
    val customLists by listWriter.listsFlow.collectAsState()
    // Kept by remember, not rememberSaveable, so the dialog closes on a configuration change.
    var showListDialog by remember { mutableStateOf(false) }

    // The actions are rebuilt on every recomposition with the values current at that time;
    // isWatched is captured as a plain Boolean.
    val toggleFavorite = ToggleSaveAction(watchProgressViewModel, movie, uiState, isFavorite, 0) as () -> Unit
    val toggleWatched = FavoriteToggleAction(isWatched, progressStore, movie, watchedStore, watchProgressViewModel, uiState, 0) as () -> Unit
    // A watched movie plays again from the start: its stored progress and watched entry go first.
    val play = ToggleAction(isWatched, progressStore, movie, watchedStore, { _: Any? -> onPlay?.invoke(movie) }, 0) as () -> Unit

    // Every item below has a fixed string key, so each block keeps its item state when blocks
    // before it appear or disappear.
    LazyColumn(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        item(key = "backdrop") {
            Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
                // A blank backdrop falls back to the poster, cropped to fill the 16:9 box.
                AsyncImage(
                    model = movie.backdropUrl.ifBlank { movie.posterUrl },
                    contentDescription = movie.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // Only the button row is padded for the status bar; the image is not.
                Row(Modifier.fillMaxWidth().statusBarsPadding(), horizontalArrangement = Arrangement.SpaceBetween) {
                    IconButton(onClick = onBack, content = BackIconLambda.INSTANCE as @Composable () -> Unit)
                    // The share sends only the movie name as text.
                    IconButton(onClick = { shareMovie(context, movie) }, content = ShareIconComposable.INSTANCE as @Composable () -> Unit)
                }
            }
        }
        // A bar is shown for a known duration, or for a watched movie even with a zero duration.
        // Progress with a duration of 0 on an unwatched movie shows no bar.
        if (progress != null && (progress.durationMs > 0L || isWatched)) {
            item(key = "progress_bar") { with(MovieDetailItem(isWatched, progress)) { Content() } }
        }
        // state.detail is still null while loading, and MovieInfoSection then uses only the
        // movie's own year.
        item(key = "movie_info") { MovieInfoSection(movie, state.detail) }
        item(key = "action_row") {
            // A title outside the catalogue gets the alert row, which has no play, list or
            // download button.
            if (isUnavailable) {
                UnavailableActionRow(isFavorite.value, toggleFavorite, isWatched, toggleWatched, notifyEnabled, onToggleNotify)
            } else {
                ActionRow(
                    isWatched, play, toggleWatched, isFavorite.value, toggleFavorite, { showListDialog = true }, download?.status,
                    downloadsEnabled,
                    {
                        // The task is built when the click happens, so it sees the current
                        // download. A null onOpenDownloads falls back to play, and a null
                        // onManageDownloads falls back to a no-op. The two flags are "any
                        // download" and "download completed".
                        DetailActionTask(
                            download, onOpenDownloads ?: play, movie, context, download != null,
                            download?.status == DownloadStatus.COMPLETED, onManageDownloads ?: {}, downloadManager,
                        ).invoke()
                    },
                )
            }
        }
        when {
            // Loading is checked first, so an error is shown only after loading ends. With neither
            // loading, error nor detail, nothing follows the action row.
            state.isLoading -> item(key = "loading") { with(LoadingIndicatorItem) { Content() } }
            // The error item gets the view model and the movie.
            state.error != null -> item(key = "error") { with(LoadErrorItem(viewModel, movie)) { Content() } }
            else -> state.detail?.let { detail ->
                if (detail.overview.isNotBlank()) {
                    // The synopsis item exists only for a non-blank overview; otherwise the list
                    // goes straight to the ratings header.
                    item(key = "synopsis") { with(SynopsisItem(detail)) { Content() } }
                }
                // Headers are always added; an empty block below one shows DetailBlockEmpty
                // instead of disappearing.
                item(key = "ratings_header") { DetailSectionHeader(stringResource(R.string.detail_section_ratings), Icons.Outlined.Radar) }
                item(key = "ratings") {
                    // While ratings load, a placeholder replaces the whole block.
                    if (state.isRatingsLoading) {
                        DetailBlockLoading(stringResource(R.string.detail_loading_rating))
                    } else {
                        // Each FilmAffinity field falls back on its own. A detail with a null
                        // rating but known votes takes the movie's rating and the detail's votes.
                        RatingBlock(
                            detail.imdbRating, detail.imdbVotes,
                            detail.filmaffinityRating ?: movie.filmaffinityRating, detail.filmaffinityVotes ?: movie.filmaffinityVotes,
                            state.proReviews, state.faUnavailable, detail.imdbPopularity,
                            // The vote donut's title key: the cleaned title and the detail's year (the movie's when blank).
                            DescriptorFactory.titleWithYear(TitleCleaner.cleanTitle(movie.name), detail.year.ifBlank { movie.year }),
                        )
                    }
                }
                item(key = "director_header") { DetailSectionHeader(stringResource(R.string.detail_section_director), Icons.Outlined.Movie) }
                // The section item is invoked directly with this LazyItemScope as its argument.
                item(key = "director") { DirectorSectionItem(detail, uiState)(this) }
                item(key = "cast_header") { DetailSectionHeader(stringResource(R.string.detail_section_cast), Icons.Outlined.Person) }
                item(key = "cast") {
                    // An empty cast list shows the default empty message; the same holds for
                    // videos and genres below.
                    if (detail.cast.isEmpty()) DetailBlockEmpty(null) else CastRow(detail.cast, onCastClick)
                }
                item(key = "videos_header") { DetailSectionHeader(stringResource(R.string.detail_section_videos), Icons.Outlined.PlayCircle) }
                item(key = "videos") {
                    if (detail.videos.isEmpty()) DetailBlockEmpty(null) else VideosRow(detail.videos, onVideoClick)
                }
                item(key = "genres_header") { DetailSectionHeader(stringResource(R.string.detail_section_genres), Icons.Outlined.NewReleases) }
                item(key = "genres") {
                    if (detail.genres.isEmpty()) DetailBlockEmpty(null) else GenresRow(detail.genres, onGenreClick)
                }
                item(key = "recs_header") { DetailSectionHeader(stringResource(R.string.detail_section_recommendations), Icons.Outlined.FormatQuote) }
                // The recommendations item gets the State holder as well as the detail.
                item(key = "recs") { with(RecommendationsItem(detail, onRecommendationClick, uiState)) { Content() } }
            }
        }
    }
    // The first commit's ItemMatchPredicate (mode 0) marks the lists holding the movie; ActionCallback kind 0 creates a list with it.
    if (showListDialog) {
        // The dialog is drawn after the column and stays until its close callback clears
        // showListDialog. Checking a list adds the movie, and unchecking removes it by id.
        AddToListDialog(customLists, ItemMatchPredicate(movie, 0) as (CustomList) -> Boolean,
            { list, checked -> if (checked) listWriter.addMovie(list.id, movie) else listWriter.removeMovie(list.id, movie.id) },
            ActionCallback(listWriter, movie, 0) as (String) -> Unit, { showListDialog = false })
    }
}

/** Read by the first commit's click actions (`ToggleSaveAction`, `FavoriteToggleAction`); they use no value of it. */
const val zero = 0

/** A stored flag that is set; `ToggleSaveAction`'s other types read the flag they flip through it. */
fun isTrue(state: State<Boolean?>): Boolean = state.value == true

/** Queues the movie for download unless it is already downloaded, then reports the start. */
fun handleDownloadClick(
    movie: Movie,
    context: Context,
    task: OfflineDownloadItem?,
    hasDownloadProgress: Boolean,
    isDownloaded: Boolean,
    onDownloadStarted: () -> Unit,
    downloadManager: OfflineDownloadManager,
) {
    // Only isDownloaded stops the call; an already downloaded movie neither starts a download nor
    // reports a start.
    if (isDownloaded) return
    // The download is registered under the movie id with ContentType.MOVIE, which is the pair the
    // screen matches downloads on.
    downloadManager.startDownload(movie.id, ContentType.MOVIE, movie.name, movie.year, movie.posterUrl, movie.streamUrl, null, null, null)
    onDownloadStarted()
}

private fun shareMovie(context: Context, movie: Movie) {
    // A plain text send with the movie name as its only content.
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, movie.name)
    // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an Activity.
    context.startActivity(Intent.createChooser(send, movie.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

@Composable
fun MovieInfoSection(movie: Movie, detail: app.model.MovieDetail?) {
    // Shows the title in large bold type and one muted meta line beneath it.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(movie.name, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        // Example: year "2010", runtime 148 and a different original title give "2010 · 148 min ·
        // Inception". A blank year, a runtime of 0 or null, and an original title equal to the
        // name are each left out. The movie's year is used only when there is no detail at all.
        val meta = listOfNotNull(
            (detail?.year ?: movie.year).takeIf { it.isNotBlank() },
            detail?.runtime?.takeIf { it > 0 }?.let { "$it min" },
            detail?.originalTitle?.takeIf { it != movie.name },
        )
        // With no meta part, the line is left out entirely.
        if (meta.isNotEmpty()) Text(meta.joinToString(" · "), color = MutedTextColor, fontSize = 13.sp)
    }
}

@Composable
fun DetailSectionHeader(title: String, icon: ImageVector) {
    // Padded above and at the sides only, so the block below follows directly.
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, Modifier.size(18.dp), tint = getTealAccent())
        Spacer(Modifier.width(8.dp))
        Text(title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
fun ActionRow(
    isWatched: Boolean,
    onPlay: () -> Unit,
    onToggleWatched: () -> Unit,
    isFavorite: Boolean,
    onToggleFavorite: () -> Unit,
    onAddToList: () -> Unit,
    downloadStatus: DownloadStatus?,
    downloadsEnabled: Boolean,
    onDownload: () -> Unit,
) {
    // The play button takes the width the icon buttons leave.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label switches to watch again once the movie counts as watched.
        Button(
            onClick = onPlay,
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = getTealAccent()),
        ) { ActionButtonContent(isWatched, stringResource(if (isWatched) R.string.detail_watch_again else R.string.detail_play)).invoke(this) }
        IconButton(onClick = onAddToList, content = PlaylistAddIconLambda.INSTANCE as @Composable () -> Unit)
        IconButton(onClick = onToggleWatched, content = WatchedIcon(isWatched) as @Composable () -> Unit)
        IconButton(onClick = onToggleFavorite, content = FavoriteIcon(isFavorite) as @Composable () -> Unit)
        // The download button exists only when downloads are enabled; its icon follows the
        // download status, which is null when there is no download.
        if (downloadsEnabled) {
            IconButton(onClick = onDownload, content = DownloadStateIcon(downloadStatus) as @Composable () -> Unit)
        }
    }
}

@Composable
fun UnavailableActionRow(
    isFavorite: Boolean,
    onToggleFavorite: () -> Unit,
    isWatched: Boolean,
    onToggleWatched: () -> Unit,
    notifyEnabled: Boolean,
    onToggleNotify: () -> Unit,
) {
    // Same layout as ActionRow, but the wide button toggles the availability alert.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Uses the accent color while the alert is on and a fixed color while it is off.
        Button(
            onClick = onToggleNotify,
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = if (notifyEnabled) getTealAccent() else Color(0xFFE0397F)),
        ) {
            Icon(if (notifyEnabled) Icons.Filled.NotificationsActive else Icons.Filled.Notifications, null)
            Spacer(Modifier.width(8.dp))
            // The text names the current state: remove the alert when it is on, not in the
            // catalogue when it is off.
            Text(stringResource(if (notifyEnabled) R.string.detail_remove_alert else R.string.detail_not_in_catalog))
        }
        IconButton(onClick = onToggleWatched, content = WatchToggleIcon(isWatched) as @Composable () -> Unit)
        IconButton(onClick = onToggleFavorite, content = FavoriteIconComposable(isFavorite) as @Composable () -> Unit)
    }
}

@Composable
fun CastRow(cast: List<CastMember>, onItemClick: (CastMember) -> Unit) {
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // Each card gets its own click action bound to its member.
        items(cast) { member -> CastMemberCard(member, ItemClickAction(onItemClick, member, 0) as () -> Unit) }
    }
}

@Composable
fun CastMemberCard(member: CastMember, onClick: () -> Unit) {
    // Each card is 72 dp wide with a 64 dp round photo. The name wraps to at most two lines and
    // the character name fits on one.
    Column(Modifier.width(72.dp).clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        AsyncImage(
            model = member.photoUrl,
            contentDescription = member.name,
            modifier = Modifier.size(64.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.1f)),
            contentScale = ContentScale.Crop,
        )
        Text(member.name, color = Color.White, fontSize = 11.sp, textAlign = TextAlign.Center, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Text(member.character, color = MutedTextColor, fontSize = 10.sp, textAlign = TextAlign.Center, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

@Composable
fun VideosRow(videos: List<VideoItem>, onItemClick: (VideoItem) -> Unit) {
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Each video is a 200 dp wide 16:9 thumbnail; the click passes the whole VideoItem.
        items(videos) { video ->
            Box(Modifier.width(200.dp).aspectRatio(16f / 9f).clip(RoundedCornerShape(8.dp)).clickable { onItemClick(video) }) {
                AsyncImage(model = video.thumbnailUrl, contentDescription = video.name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                // The name sits on a 60 % black strip along the bottom of the thumbnail and is cut
                // to one line.
                Text(
                    video.name,
                    Modifier.fillMaxWidth().align(Alignment.BottomCenter).background(Color.Black.copy(alpha = 0.6f)).padding(8.dp, 4.dp),
                    color = Color.White, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

@Composable
fun GenresRow(genres: List<String>, onGenreClick: (String) -> Unit) {
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each genre is a rounded chip, and a click passes its text unchanged.
        items(genres) { genre ->
            Text(
                genre,
                Modifier.clip(RoundedCornerShape(16.dp)).background(Color.White.copy(alpha = 0.1f)).clickable { onGenreClick(genre) }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = Color.White, fontSize = 12.sp,
            )
        }
    }
}

@Composable
fun DetailBlockLoading(message: String) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // A small spinner in the accent color, followed by the message.
        CircularProgressIndicator(Modifier.size(18.dp), color = getTealAccent(), strokeWidth = 2.dp)
        Spacer(Modifier.width(12.dp))
        Text(message, color = MutedTextColor, fontSize = 13.sp)
    }
}

@Composable
fun DetailBlockEmpty(message: String? = null) {
    // A null message shows the shared empty-block text.
    Text(message ?: stringResource(R.string.detail_block_empty), Modifier.padding(16.dp, 8.dp), color = MutedTextColor, fontSize = 13.sp)
}

@Composable
fun RecommendationsRow(items: List<Movie>, onItemClick: (Movie) -> Unit) {
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // Each poster is 96 dp wide at 2:3 and has its own click action bound to its movie.
        items(items) { movie ->
            AsyncImage(
                model = movie.posterUrl,
                contentDescription = movie.name,
                modifier = Modifier.width(96.dp).aspectRatio(2f / 3f).clip(RoundedCornerShape(8.dp)).clickable(onClick = ArgCallbackAction(onItemClick, movie, 0) as () -> Unit),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
