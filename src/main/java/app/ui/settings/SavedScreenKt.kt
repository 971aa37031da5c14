/*
 * Renders the saved-media screen: a header, a disk usage line, two tabs for offline downloads and
 * recordings, and the list for the selected tab. SavedScreen collects flows from the download
 * manager, the recording manager and the channel repository. It derives counts and byte totals
 * from them on each recomposition. Local remember state drives the tab selection, the
 * locked-feature dialog and a delete-all confirmation that acts on whichever tab is selected.
 * formatBytes turns byte totals into size text, and SavedEmptyPlaceholder is a centered
 * icon-and-text layout for empty lists.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R
import app.download.OfflineDownloadManager
import app.download.DownloadStatus
import app.download.OfflineDownloadItem
import app.recording2.Recording
import app.recording2.RecordingManager
import app.recording2.ChannelRepository
import app.ui.common.MediaTabRow
import app.ui.dialogs.LockedFeatureDialog
import org.koin.compose.koinInject
import java.util.Locale

/**
 * The three managers default to Koin injection, so callers normally pass only callbacks and flags.
 * The same instances are handed to the tab contents below.
 */
@Composable
fun SavedScreen(
    onBack: () -> Unit,
    onPlayDownload: (OfflineDownloadItem) -> Unit,
    onPlayRecording: (Recording) -> Unit,
    initialTab: Int = 0,
    busy: Boolean = false,
    onDownloadBlocked: () -> Unit = {},
    statusBarInset: Boolean = true,
    openRecordingsTab: Boolean,
    onSchedule: () -> Unit,
    downloadManager: OfflineDownloadManager = koinInject(),
    recordingManager: RecordingManager = koinInject(),
    channelRepository: ChannelRepository = koinInject(),
) {
    // Pestañas: Descargas / Grabaciones (programadas + completadas)
    var selectedTab by remember { mutableStateOf(if (openRecordingsTab) 0 else initialTab) }
    // When openRecordingsTab is true, selection starts at tab 0 and ignores initialTab, and tab 1
    // is disabled in the tab row. A tap on tab 1 sets this flag, which shows LockedFeatureDialog
    // with onSchedule and a dismiss lambda that clears the flag.
    var showLockedDialog by remember { mutableStateOf(false) }
    if (showLockedDialog) {
        LockedFeatureDialog(onSchedule, { showLockedDialog = false })
    }
    var showDeleteDialog by remember { mutableStateOf(false) }

    // collectAsState subscribes while the screen is composed, so each emission recomposes and
    // recomputes the counts and totals below.
    val downloads = downloadManager.visibleItems.collectAsState()
    val recordings = recordingManager.recordings.collectAsState()
    // Incluir programadas (Grabaciones)
    val channels = channelRepository.remoteRecordings.collectAsState()

    // Recomputed only when the remote recordings list changes. It counts just the entries kept by
    // filterActiveRecordings, and it adds to the Recordings tab label but not to isEmpty.
    val activeScheduled = remember(channels.value) { channels.value.filterActiveRecordings().size }
    val channelsRecCount = activeScheduled

    // Grabaciones = programadas activas + grabaciones guardadas
     val totalGrabCount = channelsRecCount + recordings.value.size
     val isDownloadsTab = selectedTab == 0
     // For the recordings tab, emptiness looks only at saved recordings. With three active
     // scheduled recordings and zero saved, the tab label shows 3 while the clear action stays
     // hidden.
     val isEmpty = if (isDownloadsTab) downloads.value.isEmpty() else recordings.value.isEmpty()

    // Only COMPLETED downloads count toward used space. Other items still appear in the tab count
    // but add zero bytes.
    val completedBytes = remember(downloads.value) {
        downloads.value
            .filter { it.status == DownloadStatus.COMPLETED }
            .sumOf { it.sizeBytes }
    }
    // Negative byte values are clamped to zero so they cannot lower the total. For example, sizes
    // 500, -1 and 200 sum to 700.
    val totalRecBytes = remember(recordings.value) { recordings.value.sumOf { it.bytes.coerceAtLeast(0L) } }
    val totalDownloadsSize = totalRecBytes + completedBytes
    val ctx = LocalContext.current
    // Read once when the screen enters composition, because remember has no key, so it does not
    // refresh after a delete. Any exception from the file system call yields 0, which formatBytes
    // shows as 0 MB.
    val availableBytes = remember { runCatching { ctx.filesDir.usableSpace }.getOrDefault(0L) }

    if (showDeleteDialog) {
        // Confirm calls deleteAll on the manager for the current tab and closes the dialog.
        // Dismiss and cancel only close it. The title and message strings follow the same tab
        // choice.
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    if (isDownloadsTab) downloadManager.deleteAll() else recordingManager.deleteAll()
                    showDeleteDialog = false
                }) {
                    Text(stringResource(R.string.saved_delete_confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = {
                Text(
                    stringResource(
                        if (isDownloadsTab) R.string.saved_delete_downloads_title
                        else R.string.saved_delete_recordings_title
                    )
                )
            },
            text = {
                Text(
                    stringResource(
                        if (isDownloadsTab) R.string.saved_delete_downloads_message
                        else R.string.saved_delete_recordings_message
                    )
                )
            },
            containerColor = MaterialTheme.colorScheme.surface
        )
    }

    // Status bar padding is added only when statusBarInset is true; otherwise the column starts at
    // the top edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .then(if (statusBarInset) Modifier.statusBarsPadding() else Modifier)
    ) {
        // The clear action appears only when the current tab's list is non-empty, and it opens the
        // confirmation dialog rather than deleting directly.
        DownloadsHeader(
            title = stringResource(R.string.saved_title),
            onBack = onBack,
            showClear = !isEmpty,
            onClear = { showDeleteDialog = true },
        )

        // ── Resumen de espacio ANTES de las pestañas ──
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            Row(
                modifier = Modifier.padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Filled.Folder, null,
                    Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onBackground
                )
                // Shows used bytes, meaning completed downloads plus saved recordings, against
                // free space in the app's files directory, both passed through formatBytes.
                Text(
                    text = stringResource(
                        R.string.saved_disk_size,
                        formatBytes(totalDownloadsSize),
                        formatBytes(availableBytes)
                    ),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(start = 12.dp)
                )
            }
            // The tab row below labels downloads with every visible item and recordings with
            // totalGrabCount. With openRecordingsTab, tab 1 is disabled and a tap on it opens the
            // locked dialog instead of changing selectedTab.
            Spacer(Modifier.height(8.dp))

            // ── Tabs con labels por tipo ──
            MediaTabRow(
                tabs = listOf(
                    stringResource(R.string.saved_tab_downloads, downloads.value.size),
                    stringResource(R.string.saved_tab_recordings, totalGrabCount)
                ),
                selectedIndex = selectedTab,
                onSelect = { selectedTab = it },
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                colors = listOf(Color.White, Color.White),
                disabledTabs = if (openRecordingsTab) setOf(1) else emptySet(),
                onDisabledTabClick = if (openRecordingsTab) ({ showLockedDialog = true }) else null,
            )
            Spacer(Modifier.height(8.dp))

            // ── Contenido según tab ──
            if (selectedTab == 0) {
                // The downloads list gets the same manager instance whose visibleItems feed the
                // count and byte total above.
                DownloadsContent(
                    onPlay = onPlayDownload,
                    busy = busy,
                    onDownloadBlocked = onDownloadBlocked,
                    modifier = Modifier.fillMaxSize(),
                    manager = downloadManager
                )
            } else {
                // The recordings list receives both the recording manager and the channel
                // repository, the same two sources whose sizes are summed in the tab label.
                RecordingsContent(
                    onPlayRecording,
                    Modifier.fillMaxSize(),
                    recordingManager,
                    channelRepository
                )
            }
        }
    }
}

/* Placeholder a pantalla completa para listas vacías */
@Composable
fun SavedEmptyPlaceholder(
    icon: ImageVector,
    text: String,
    modifier: Modifier = Modifier,
) {
    // The outer Box fills the area given by the caller's modifier and centers the column, so the
    // placeholder sits in the middle of the list container.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A 96 dp circle with an 8 percent primary fill and a 35 percent primary border frames
            // the 44 dp icon. Clip comes before background so that the fill is circular.
            Box(
                modifier = Modifier
                    .size(96.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.08f))
                    .border(
                        1.dp,
                        MaterialTheme.colorScheme.primary.copy(alpha = 0.35f),
                        CircleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // contentDescription is null, so accessibility services announce only the text
                // below.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(44.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            Spacer(Modifier.height(16.dp))
            Text(
                text = text,
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/* ══════════════════════════════════════════════════════════════════════════════
 * formatBytes — 1_500_000_000 → "1.5 GB", 800_000_000 → "800 MB"
 * ══════════════════════════════════════════════════════════════════════════════ */

fun formatBytes(bytes: Long): String {
    // Zero and negative input both return 0 MB before any division.
    if (bytes <= 0L) return "0 MB"
    // Uses decimal units, where 1 GB equals 1_000_000_000 bytes, not powers of 1024.
    val gb = bytes / 1_000_000_000.0
    // At or above 1 GB, one decimal is shown with the device locale's separator, so 2_460_000_000
    // gives 2.5 GB, or 2,5 GB in a comma locale. Below that, integer division truncates, so
    // 999_999_999 gives 999 MB and 500_000 gives 0 MB.
    return if (gb >= 1.0) "%.1f GB".format(Locale.getDefault(), gb) else "${bytes / 1_000_000} MB"
}
