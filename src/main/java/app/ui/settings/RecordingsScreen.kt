/*
 * Shows local recordings and still-active scheduled remote recordings in one list, and asks for
 * confirmation before a scheduled recording is cancelled. Both sources are collected as Compose
 * state, and active entries are filtered again only when the entry list changes. A once-per-second
 * clock drives the time-based labels. FeedItemsBuilder turns the data, the clock and the callbacks
 * into list items; the callbacks either record a pending cancellation or hand playback to the
 * caller.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.recording2.ChannelRepository
import app.recording2.Recording
import app.recording2.RecordingManager
import app.remote.RemoteScheduledRecording
import app.ui.feed.rememberFeedController
import app.ui.theme.AppColors
import com.dortedor.lovercast.R
import kotlinx.coroutines.delay
import org.koin.compose.koinInject
import ui.genres.FeedItemsBuilder

private val accentColor = AppColors.Primary

/**
 * Scheduled and recorded live TV.
 *
 * @param onPlayRecording Called when a recording is played; the caller owns
 *   navigation, this screen never navigates itself.
 */
@Composable
fun RecordingsContent(
    onPlayRecording: (Recording) -> Unit,
    modifier: Modifier,
    manager: RecordingManager,
    channelRepository: ChannelRepository = koinInject(),
) {
    val recordings by manager.recordings.collectAsState()
    val allEntries by channelRepository.remoteRecordings.collectAsState()
    // Keyed on allEntries, so the once-per-second clock recomposition does not repeat the
    // filtering.
    val activeRecordings = remember(allEntries) { allEntries.filterActiveRecordings() }

    // Non-null = showing the ScheduledTvCancelDialog confirmation for this entry.
    var confirmingCancelFor by remember { mutableStateOf<RemoteScheduledRecording?>(null) }
    val feedController = rememberFeedController()
    // Ticking clock for the time-dependent labels on the cards.
    val now by produceState(initialValue = System.currentTimeMillis()) {
        // The loop ends when produceState's coroutine is cancelled as this composable leaves
        // composition; delay is the suspension point where that cancellation takes effect.
        while (true) {
            value = System.currentTimeMillis()
            delay(1_000)
        }
    }
    // Copied to a local val so the smart cast to non-null holds inside the dialog lambdas. Those
    // lambdas then keep acting on this same entry even if the state changes later.
    val confirming = confirmingCancelFor
    if (confirming != null) {
        ScheduledTvCancelDialog(
            rec = confirming,
            onDismiss = { confirmingCancelFor = null },
            onConfirm = {
                channelRepository.cancelScheduledRecording(confirming)
                confirmingCancelFor = null
            },
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // True when at least one active scheduled entry exists; it tells the builder whether to
        // include those entries.
        val dvrPending = activeRecordings.isNotEmpty()
        // The placeholder appears only when both sources are empty; either one alone is enough to
        // show the list.
        if (recordings.isEmpty() && activeRecordings.isEmpty()) {
            SavedEmptyPlaceholder(
                icon = Icons.Filled.VideocamOff,
                text = stringResource(R.string.rec_empty),
            )
        } else {
            LazyColumn(
                contentPadding = PaddingValues(vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // build(this) emits the items into this LazyColumn's scope. onCancelRequested only
                // records the entry, so a cancellation always passes through the confirmation
                // dialog above.
                FeedItemsBuilder(
                    includeMobileData = dvrPending,
                    mobileDataItems = activeRecordings,
                    confirmingCancelFor = confirmingCancelFor,
                    onCancelRequested = { confirmingCancelFor = it },
                    localRecordings = recordings,
                    now = now,
                    onLaunchPlayer = onPlayRecording,
                    manager = manager,
                    controller = feedController,
                ).build(this)
            }
        }
    }
}

/** Section header: a bold white title followed by a smaller, dimmed subtitle. */
@Composable
fun RecordingsSectionHeader(title: String, subtitle: String) {
    // The Text color makes the title white; the subtitle span overrides it with 55% alpha white.
    Text(
        text = buildAnnotatedString {
            withStyle(
                SpanStyle(fontWeight = FontWeight.Bold, fontSize = 20.sp)
            ) { append(title) }
            // Title and subtitle share one Text, so they wrap together as a single paragraph.
            append("  ")
            withStyle(
                SpanStyle(color = Color.White.copy(alpha = .55f), fontSize = 13.sp)
            ) { append(subtitle) }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp, bottom = 2.dp),
        color = Color.White,
    )
}

/** Accent color of this screen: the theme's primary color. */
val TealAccent: Color
    /**
     * A composable getter because it reads the MaterialTheme in effect at the call site.
     */
    @Composable get() = MaterialTheme.colorScheme.primary
