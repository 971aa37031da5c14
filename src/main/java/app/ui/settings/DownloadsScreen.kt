/*
 * Renders the offline downloads list as Compose UI, fed by an OfflineDownloadManager.
 * DownloadsContent collects the manager's visible items and network state, then builds one
 * DownloadRow per item. Each row gets a per-row busy flag and callbacks that call back into the
 * manager. DownloadRow picks its title, subtitle, status line and action buttons from the item's
 * DownloadStatus and that busy flag. Small helpers draw the type badge, the paused label and the
 * empty placeholder, and humanSize turns byte counts into short readable sizes.
 */
package app.ui.settings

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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DownloadDone
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.FileDownloadOff
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dortedor.lovercast.R
import app.model.ContentType
import app.download.DownloadStatus
import app.download.OfflineDownloadItem
import app.download.OfflineDownloadManager
import ui.catalog.AppTheme.cardBackground
import ui.catalog.AppTheme.mutedWhite
import ui.catalog.AppTheme.summaryCardColor
import app.ui.common.rememberFileShareController
import app.ui.theme.AppColors
import java.util.Locale

/**
 * Tint for the series badge; DownloadTypeBadge picks between this and movieColor.
 */
val seriesColor = AppColors.Series

val movieColor = AppColors.Movie

/**
 * Int zero that the byte checks compare against: totalBytes in DownloadRow, and a Long copy of it
 * in humanSize.
 */
val zeroValue = 0

/**
 * Both the outer busy flag and onDownloadBlocked come from the caller. While busy is true, pause
 * and resume taps go to onDownloadBlocked instead of the manager, but delete and retry still reach
 * the manager.
 */
@Composable
fun DownloadsContent(
    onPlay: (OfflineDownloadItem) -> Unit,
    busy: Boolean,
    onDownloadBlocked: () -> Unit,
    modifier: Modifier = Modifier,
    manager: OfflineDownloadManager
) {
    // Both flows are collected as Compose state, so a new item list or a metered-network change
    // recomposes the list and every row's busy flag.
    val visibleItems by manager.visibleItems.collectAsState()
    val networkState by manager.getNetworkStateFlow().collectAsState()
    val fileShareController = rememberFileShareController(manager)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only an empty visible list shows the placeholder. It takes the same weight(1f) as the
        // list, so it fills the same space.
        if (visibleItems.isEmpty()) {
            EmptyDownloads(
                message = stringResource(R.string.downloads_empty),
                modifier = Modifier.weight(1f)
            )
        } else {
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(bottom = 28.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Keying by id keeps each row's Compose state tied to its download when items are
                // added, removed or reordered. Row busy is true if the caller is busy, or if the
                // item is DOWNLOADING or QUEUED while the network state says it is paused for a
                // metered network. A PAUSED or COMPLETED item is not made busy by the metered
                // flag. onPlay is null unless OfflineDownloadManager.isPlayable accepts the item,
                // and DownloadRow shows a play button only when onPlay is set.
                items(visibleItems, key = { it.id }) { item ->
                    DownloadRow(
                        item = item,
                        busy = busy || (
                            (item.status == DownloadStatus.DOWNLOADING || item.status == DownloadStatus.QUEUED) &&
                                networkState.pausedForMeteredNetwork
                            ),
                        onPause = {
                            if (busy) onDownloadBlocked() else manager.pause(item)
                        },
                        onResume = {
                            if (busy) onDownloadBlocked() else manager.resume(item)
                        },
                        onDelete = { manager.removeDownload(item.id) },
                        onRetry = { manager.retry(item) },
                        onClick = { fileShareController.onDownloadItemClick(item) },
                        onPlay = item.takeIf { OfflineDownloadManager.isPlayable(it) }?.let { { onPlay(it) } }
                    )
                }
            }
        }
    }
}

/**
 * Draws one download card with a poster on the left, text and status in the middle, and action
 * buttons on the right. busy changes both the status line and which action button appears. Only
 * COMPLETED rows react to a tap on the card body, which calls onClick.
 */
@Composable
fun DownloadRow(
    item: OfflineDownloadItem,
    busy: Boolean,
    onPause: () -> Unit,
    onClick: () -> Unit,
    onRetry: () -> Unit,
    onResume: () -> Unit,
    onDelete: () -> Unit,
    onPlay: (() -> Unit)?
) {
    val isSeries = item.contentType == ContentType.SERIES
    // For series, the series name is the main title when it is not blank; otherwise the item title
    // is used. Movies always use the item title.
    val mainTitle = if (isSeries) item.seriesName?.takeIf { it.isNotBlank() } ?: item.title else item.title
    val cardSubtitle =
        if (isSeries) {
            // Example: seriesName "Show", episodeLabel "E2", title "Pilot" gives main title "Show"
            // and subtitle "E2 · Pilot". If seriesName is blank, the main title becomes "Pilot",
            // so the title is dropped from the subtitle as a duplicate, leaving "E2". When both
            // parts are missing, the joined text is blank and the subtitle falls back to
            // item.subtitle.
            listOf(
                item.episodeLabel?.takeIf { it.isNotBlank() },
                item.title.takeIf { it.isNotBlank() && it != mainTitle }
            )
                .filterNotNull()
                .joinToString(" · ")
                .ifBlank { item.subtitle }
        } else {
            item.subtitle
        }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(124.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(cardBackground)
            .clickable(
                enabled = item.status == DownloadStatus.COMPLETED,
                onClick = onClick
            )
            .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The poster slot is 68dp wide and fills the row height. The status icon drawn after the
        // image sits on top of it, centered.
        Box(
            modifier = Modifier
                .width(68.dp)
                .fillMaxHeight()
                .clip(RoundedCornerShape(6.dp))
                .background(summaryCardColor),
            contentAlignment = Alignment.Center
        ) {
            AsyncImage(
                model = item.posterUrl,
                contentDescription = item.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Completed items get a translucent circle with a play icon. Other items show a plain
            // pause icon while DOWNLOADING and a download icon for every other status. These icons
            // are only markers: the poster slot itself does not react to taps.
            if (item.status == DownloadStatus.COMPLETED) {
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.50f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Default.PlayArrow, null, Modifier.size(24.dp), tint = Color.White)
                }
            } else {
                Icon(
                    if (item.status == DownloadStatus.DOWNLOADING) Icons.Default.Pause else Icons.Default.FileDownload,
                    null,
                    Modifier.size(26.dp),
                    tint = Color.White
                )
            }
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The badge sits above the title and shows whether the item is a series or a movie.
            DownloadTypeBadge(isSeries)
            Spacer(modifier = Modifier.height(3.dp))
            Text(
                mainTitle,
                color = Color.White,
                fontSize = if (isSeries) 15.sp else 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The subtitle line is skipped entirely when cardSubtitle is null.
            cardSubtitle?.let {
                Text(
                    text = it,
                    color = mutedWhite,
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The when covers every DownloadStatus value used here. Only QUEUED and DOWNLOADING
            // look at busy, and both show the paused label in place of their normal status when it
            // is set.
            when (item.status) {
                DownloadStatus.QUEUED -> {
                    if (busy) {
                        PausedDownloadStatus()
                    } else {
                        Text(
                            stringResource(R.string.downloads_queued),
                            color = mutedWhite,
                            fontSize = 12.sp
                        )
                    }
                }
                DownloadStatus.DOWNLOADING -> {
                    if (busy) {
                        PausedDownloadStatus()
                    } else {
                        // progress is passed as a lambda, so the indicator reads the item's
                        // current progress value when it draws.
                        LinearProgressIndicator(
                            progress = { item.progress },
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.primary,
                            trackColor = MaterialTheme.colorScheme.surfaceVariant
                        )
                        // The percentage is truncated, not rounded: progress 0.456 shows "45%".
                        // When totalBytes is zero or negative, only the downloaded amount is
                        // shown.
                        Text(
                            text = if (item.totalBytes > zeroValue) {
                                "${(item.progress * 100).toInt()}% · ${humanSize(item.downloadedBytes)} / ${humanSize(item.totalBytes)}"
                            } else {
                                "${humanSize(item.downloadedBytes)} descargados"
                            },
                            color = mutedWhite,
                            fontSize = 12.sp
                        )
                    }
                }
                DownloadStatus.PAUSED -> {
                    PausedDownloadStatus()
                }
                DownloadStatus.COMPLETED -> {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Icon(
                            Icons.Default.DownloadDone,
                            null,
                            modifier = Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.primary
                        )
                        // The leading space separates the size text from the done icon.
                        Text(" ${humanSize(item.sizeBytes)}", color = mutedWhite, fontSize = 12.sp)
                    }
                }
                DownloadStatus.FAILED -> {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            stringResource(R.string.downloads_error),
                            color = mutedWhite,
                            fontSize = 12.sp
                        )
                        // Retry appears only on FAILED rows. It calls onRetry directly, which
                        // DownloadsContent wires to manager.retry without checking busy.
                        TextButton(onClick = onRetry) { Icon(Icons.Default.Refresh, null) }
                    }
                }
                DownloadStatus.EXPIRED -> {
                    Text(
                        stringResource(R.string.downloads_unavailable),
                        color = mutedWhite,
                        fontSize = 12.sp
                    )
                }
                DownloadStatus.UNSUPPORTED -> {
                    Text(
                        stringResource(R.string.detail_dl_unsupported),
                        color = mutedWhite,
                        fontSize = 12.sp
                    )
                }
            }
        }

        Column(
            modifier = Modifier.height(80.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The first matching branch wins. A DOWNLOADING row that is not busy gets pause. A
            // PAUSED row, or any busy row, gets resume, so busy outranks onPlay. Otherwise a play
            // button appears if onPlay is set, and if not the 40dp box stays empty so the delete
            // button keeps its position.
            Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center) {
                when {
                    item.status == DownloadStatus.DOWNLOADING && !busy -> IconButton(
                        onPause,
                        modifier = Modifier.size(40.dp)
                    ) { Icon(Icons.Default.Pause, null) }
                    item.status == DownloadStatus.PAUSED || busy -> IconButton(
                        onResume,
                        modifier = Modifier.size(40.dp)
                    ) { Icon(Icons.Default.PlayArrow, null) }
                    onPlay != null -> IconButton(
                        onPlay,
                        modifier = Modifier.size(40.dp)
                    ) { Icon(Icons.Default.PlayArrow, null) }
                }
            }
            // Delete is shown for every status and is never disabled by busy.
            IconButton(onClick = onDelete, modifier = Modifier.size(40.dp)) { Icon(Icons.Default.Delete, null) }
        }
    }
}

/**
 * Draws a small rounded pill with an icon and label. The background is the same tint at 18% alpha,
 * so the series and movie colors stay recognizable while the text stays readable.
 */
@Composable
private fun DownloadTypeBadge(isSeries: Boolean, modifier: Modifier = Modifier) {
    val tint = if (isSeries) seriesColor else movieColor
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(tint.copy(alpha = 0.18f))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Icon(
            imageVector = if (isSeries) Icons.Default.VideoLibrary else Icons.Default.Movie,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = tint
        )
        Text(
            text = stringResource(if (isSeries) R.string.downloads_type_series else R.string.downloads_type_movie),
            color = tint,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Top bar with back, title and clear actions. The clear button stays in the layout but is disabled
 * whenever showClear is false. The title takes the remaining width between the two buttons.
 */
@Composable
fun DownloadsHeader(
    showClear: Boolean,
    onBack: () -> Unit,
    onClear: () -> Unit,
    title: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(start = 6.dp, end = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, null) }
        Text(
            title,
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleLarge
        )
        IconButton(onClick = onClear, enabled = showClear) {
            Icon(Icons.Default.Delete, null)
        }
    }
}

/**
 * Passes the downloads-off icon and the given message to SavedEmptyPlaceholder, along with the
 * caller's modifier.
 */
@Composable
fun EmptyDownloads(message: String, modifier: Modifier = Modifier) {
    SavedEmptyPlaceholder(
        icon = Icons.Default.FileDownloadOff,
        text = message,
        modifier = modifier
    )
}

/**
 * Shared by the PAUSED status and by busy QUEUED or DOWNLOADING rows, so all three show the same
 * label.
 */
@Composable
private fun PausedDownloadStatus() {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        Text(
            stringResource(R.string.downloads_paused),
            color = mutedWhite,
            fontSize = 12.sp
        )
    }
}

/**
 * Divides by 1024 until the value drops below 1024 or the unit reaches GB. Example: 1536 bytes
 * becomes "1.5 KB", and 5 * 1024^4 bytes stays in GB as "5120.0 GB". Zero or negative input
 * returns "0 B". Values under 1024 print the raw count without a decimal, such as "500 B". The
 * default locale sets the decimal separator, so some locales print "1,5 KB".
 */
private fun humanSize(bytes: Long): String {
    if (bytes <= zeroValue.toLong()) return "0 B"
    val units = listOf("B", "KB", "MB", "GB")
    var value = bytes.toDouble()
    var unit = 0
    while (value >= 1024.0 && unit < units.lastIndex) {
        value /= 1024.0
        unit++
    }
    return if (unit == 0) "$bytes B" else String.format(Locale.getDefault(), "%.1f %s", value, units[unit])
}
