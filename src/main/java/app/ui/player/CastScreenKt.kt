/*
 * Provides Compose pieces and helpers for a player screen: a Media3 PlayerView wrapper, a
 * view-mode tab bar, date and duration labels, stream URL candidates, and a remote-control surface
 * for media playing on a Cast device. The Cast parts share one path. getCastSession looks up the
 * current session's remote media client on every use, and CastingSurface polls it every 500 ms to
 * copy play state, position and duration into Compose state. Play/pause, slider release and seekBy
 * send commands through that client, then write the expected values into the same state objects,
 * and the next poll replaces them with the receiver's values.
 */
@file:JvmMultifileClass
@file:JvmName("CastScreenKt")

package app.ui.player

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.android.gms.cast.framework.CastContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LiveTv
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.ViewArray
import androidx.compose.material.icons.outlined.ViewTimeline
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import com.dortedor.lovercast.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.media.RemoteMediaClient as MediaStatusHolder
import com.google.android.gms.cast.MediaStatus
import kotlinx.coroutines.delay

// Formats milliseconds as H:MM:SS, or MM:SS when under an hour; negative values count as zero.
fun formatDuration(ms: Long): String {
    // Integer division drops the sub-second remainder. For example, 3,725,999 ms becomes 3725 s,
    // giving h=1, m=2, s=5 and "1:02:05", while 59,999 ms gives "00:59".
    val totalSec = if (ms < 0L) 0L else ms / 1000L
    val h = totalSec / 3600L
    val m = (totalSec % 3600L) / 60L
    val s = totalSec % 60L
    return if (h > 0L) {
        String.format("%d:%02d:%02d", h, m, s)
    } else {
        String.format("%02d:%02d", m, s)
    }
}

/**
 * Reads the active MaterialTheme, so it must be called during composition and follows whatever
 * theme wraps the caller.
 */
@Composable fun getPortraitBackground(): Color {
    return MaterialTheme.colorScheme.background
}

/**
 * Used as the tint of the cast icon and for the slider thumb and active track in CastingSurface.
 */
@Composable fun getTealAccent(): Color {
    return MaterialTheme.colorScheme.primary
}

/** Current date in Spanish, e.g. "lun, 7 de abril, HH:mm", with trailing '.' and ',' cut from the weekday. */
fun getLocalizedDateLabel(): String {
    val locale = Locale("es")
    val cal = Calendar.getInstance()
    // Strips trailing '.' first and then ',' from the abbreviated weekday, so the weekday joins
    // the rest with exactly one ", " separator.
    val diaSemana = SimpleDateFormat("EEE", locale).format(cal.time).trimEnd('.').trimEnd(',')
    // The quoted 'de' is emitted verbatim, and MMMM yields the full month name in the Spanish
    // locale.
    val resto = SimpleDateFormat("d 'de' MMMM, HH:mm", locale).format(cal.time)
    return "$diaSemana, $resto"
}

/**
 * Ends any current Cast session through the shared CastContext, and passing true to
 * endCurrentSession also asks the receiver to stop casting.
 */
fun initPlayer(context: Context) {
    // Failures are swallowed into the discarded Result.
    runCatching {
        CastContext.getSharedInstance(context.applicationContext).sessionManager.endCurrentSession(true)
    }
}

@Composable
fun TapToShowOverlay(overlayShown: Boolean, onTap: () -> Unit) {
    // While the overlay is hidden, a full-size Box with no ripple catches taps and reports them
    // through onTap. Once overlayShown is true nothing is composed, so this layer stops
    // intercepting taps.
    if (!overlayShown) Box(
        Modifier
            .fillMaxSize()
            .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }, onClick = onTap)
    )
}

@OptIn(UnstableApi::class)
@Composable
fun VideoView(
    player: ExoPlayer,
    aspectRatio: Float,
    fontColor: Int, fontBgColor: Int, fontBgOpacity: Float,
    modifier: Modifier,
    onViewReady: (PlayerView) -> Unit = {},
) {
    // Puts the opacity into the alpha byte and keeps only the RGB of fontBgColor, while 0 means a
    // fully transparent background. For example, opacity 0.5 gives 127 (0x7F), so 0x123456 becomes
    // 0x7F123456.
    val bgColor = if (fontBgColor == 0) 0 else ((fontBgOpacity * 255).toInt() shl 24) or (fontBgColor and 0x00FFFFFF)
    // Arguments in order: foreground, background, transparent window colour (0), no edge effect,
    // black edge colour, default typeface.
    val captionStyle = CaptionStyleCompat(
        fontColor, bgColor, 0, CaptionStyleCompat.EDGE_TYPE_NONE, 0xFF000000.toInt(), null,
    )
    // Build the player view once per (player, aspectRatio, captionStyle, onViewReady) combination.
    val factory = remember(player, aspectRatio, captionStyle, onViewReady) {
        { ctx: android.content.Context ->
            PlayerView(ctx).apply {
                this.player = player
                // The built-in controller is disabled, so this view only renders video and
                // subtitles.
                useController = false
                // Sets the aspect ratio on the inner content frame, and the ?. call skips this if
                // the layout has no view with that id.
                findViewById<AspectRatioFrameLayout>(androidx.media3.ui.R.id.exo_content_frame)
                    ?.setAspectRatio(aspectRatio)
                // With false, the last frame is cleared on player reset instead of staying on
                // screen.
                setKeepContentOnPlayerReset(false)
                subtitleView?.apply {
                    // Subtitles are drawn at 1.4 times Media3's default fractional size, and
                    // update applies the same values so both paths match.
                    setFractionalTextSize(androidx.media3.ui.SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * 1.4f)
                    setStyle(captionStyle)
                    visibility = android.view.View.VISIBLE
                }
                // Runs once for each newly created view, after configuration, and hands the caller
                // the PlayerView.
                onViewReady(this)
            }
        }
    }
    // update re-applies player, aspect ratio and subtitle style when they change.
    val update = remember(player, aspectRatio, captionStyle) {
        { view: PlayerView ->
            view.player = player
            // Zoom resize mode is only set here, but AndroidView also runs update right after
            // factory, so new views get it too.
            view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            view.findViewById<AspectRatioFrameLayout>(androidx.media3.ui.R.id.exo_content_frame)
                ?.setAspectRatio(aspectRatio)
            view.subtitleView?.apply {
                setFractionalTextSize(androidx.media3.ui.SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * 1.4f)
                setStyle(captionStyle)
            }
            // Makes the lambda return Unit, matching the (PlayerView) -> Unit type that
            // AndroidView's update expects.
            Unit
        }
    }
    AndroidView(factory = factory, modifier = modifier, update = update)
}

// ── View mode tab bar ─────────────────────────────────────────────────────────

@Composable
fun ViewModeTabRow(
    current: ViewMode,
    onSwitch: (ViewMode) -> Unit,
    alertCount: Int,
) {
    // The order of this list is the order of the tabs in the bar.
    val labels = listOf(
        TabDef(ViewMode.CHANNELS,    displayLabel(ViewMode.CHANNELS),    Icons.Outlined.LiveTv),
        TabDef(ViewMode.EPG_COLUMNS, displayLabel(ViewMode.EPG_COLUMNS), Icons.Outlined.ViewArray),
        TabDef(ViewMode.EPG_GRID,    displayLabel(ViewMode.EPG_GRID),    Icons.Outlined.ViewTimeline),
        TabDef(ViewMode.EPG_ALERTS,  displayLabel(ViewMode.EPG_ALERTS),  Icons.Outlined.Notifications),
    )
    // Uses a fixed dark container colour rather than a theme colour, with no tonal tint.
    NavigationBar(
        containerColor = Color(0xFF070C14),
        tonalElevation = 0.dp,
    ) {
        // Only the alerts tab rebuilds its label with alertCount so the count appears, and the
        // other tabs reuse the label stored in TabDef.
        labels.forEach { tab ->
            NavigationBarItem(
                selected = tab.mode == current,
                onClick = { onSwitch(tab.mode) },
                icon = { Icon(tab.icon, contentDescription = tab.label) },
                label = {
                    Text(if (tab.mode == ViewMode.EPG_ALERTS) displayLabel(tab.mode, alertCount) else tab.label)
                },
            )
        }
    }
}

/** Collects the http stream URLs and adds a .ts alternate for live HLS URLs. */
fun collectStreamUrls(streamUrl: String?, streamUrlAlt: String?): List<String> {
    // A URL that contains /live/ and ends in .m3u8 (in any case) adds a copy of itself ending in
    // .ts, because substringBeforeLast('.') removes only the final extension. Either input may be
    // null and is then skipped.
    val candidates = listOfNotNull(
        streamUrl,
        streamUrlAlt,
        streamUrl?.takeIf { it.contains("/live/", ignoreCase = true) && it.endsWith(".m3u8", ignoreCase = true) }
            ?.substringBeforeLast(".")?.plus(".ts"),
        streamUrlAlt?.takeIf { it.contains("/live/", ignoreCase = true) && it.endsWith(".m3u8", ignoreCase = true) }
            ?.substringBeforeLast(".")?.plus(".ts"),
    )
    // Entries not starting with http are dropped. distinct keeps the first occurrence, so the
    // primary URLs stay ahead of their .ts alternates, and a repeated URL appears once.
    return candidates.filter { it.startsWith("http", ignoreCase = true) }.distinct()
}

@Composable
fun displayLabel(view: ViewMode, count: Int = 0): String {
    // The when has no else branch, so adding a ViewMode value will not compile here until a string
    // is mapped for it.
    val base = stringResource(
        when (view) {
            ViewMode.CHANNELS    -> R.string.pv_channels
            ViewMode.EPG_COLUMNS -> R.string.pv_epg_columns
            ViewMode.EPG_GRID    -> R.string.pv_epg_grid
            ViewMode.EPG_ALERTS  -> R.string.pv_alerts
        }
    )
    // The count is shown only for the alerts mode and only when positive, and zero or negative
    // counts fall back to the plain label.
    return if (view == ViewMode.EPG_ALERTS && count > 0)
        stringResource(R.string.pv_alerts_count, base, count) else base
}

@SuppressLint("SimpleDateFormat")
fun currentDateLabel(): String {
    val now = java.util.Date()
    // Weekday and day number use the es-ES locale, while the time uses the device's default
    // locale. The two parts are joined by " - ".
    return SimpleDateFormat("EEE, d", java.util.Locale("es", "ES")).format(now) +
        " - " +
        SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(now)
}

/**
 * The casting surface. When [hideSeek] is true the seek buttons and the seek slider are hidden;
 * when [isLive] is true the play/pause button is hidden.
 */
@Composable
fun CastingSurface(deviceName: String, title: String, onReturnToMobile: () -> Unit, onStopCast: () -> Unit, modifier: Modifier, hideSeek: Boolean = true, isLive: Boolean = false) {
    // Captured so the poll loop and click handlers can call getCastSession.
    val context = LocalContext.current
    var isPlaying by remember { mutableStateOf(false) }
    var isBusy by remember { mutableStateOf(false) }
    // Position, duration and slider keep their raw state objects as well as delegates, so seekBy
    // can write them from outside this composable.
    val positionState = remember { mutableLongStateOf(0L) }
    var positionMs by positionState
    val durationState = remember { mutableLongStateOf(0L) }
    var durationMs by durationState
    val sliderState = remember { mutableFloatStateOf(0f) }
    var sliderValue by sliderState
    // True while the user drags the slider. The poll loop then leaves position and slider
    // untouched so the thumb does not jump back to the receiver's position.
    var isSeeking by remember { mutableStateOf(false) }
    // The loop restarts when deviceName or isLive changes and is cancelled when the surface leaves
    // composition.
    LaunchedEffect(deviceName, isLive) {
        while (true) {
            val holder = getCastSession(context)
            if (holder != null) {
                val status = holder.mediaStatus
                val ps = status?.playerState
                // Buffering counts as playing, so the button keeps showing pause while the
                // receiver loads. A null status counts as not playing.
                isPlaying = ps == MediaStatus.PLAYER_STATE_PLAYING || ps == MediaStatus.PLAYER_STATE_BUFFERING
                // For live streams only the play state is tracked, and position, duration and
                // slider are not updated.
                if (!isLive) {
                    val pos = holder.approximateStreamPosition
                    // Negative positions are ignored and the last value is kept.
                    if (!isSeeking && pos >= 0L) positionMs = pos
                    val dur = status?.mediaInfo?.streamDuration ?: 0L
                    // Duration only changes when positive, so a status without media info keeps
                    // the last known duration.
                    if (dur > 0L) durationMs = dur
                    // The slider holds position as a fraction of duration. For example, 90,000 of
                    // 360,000 ms gives 0.25.
                    if (!isSeeking && durationMs > 0L) sliderValue = (positionMs.toFloat() / durationMs.toFloat()).coerceIn(0f, 1f)
                }
            }
            // Sets how often the receiver's state is mirrored, so the UI can lag the receiver by
            // up to about half a second.
            delay(500)
        }
    }
    Box(modifier = modifier.background(Color.Black).padding(24.dp), contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // ── "Now casting on <device>" headline. ──
            Icon(
                if (isLive) Icons.Outlined.LiveTv else Icons.Filled.Cast,
                null,
                modifier = Modifier.size(44.dp),
                tint = getTealAccent()
            )
            Text(
                stringResource(R.string.player_casting_on, deviceName),
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleMedium
            )
            // A blank title falls back to the app name.
            val trackTitle = if (title.isNotBlank()) title else stringResource(R.string.app_name)
            Text(
                trackTitle,
                color = Color.White.copy(alpha = 0.72f),
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium
            )

            // ── Transport controls: seek buttons only when seeking is allowed, play/pause hidden for live streams. ──
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (!hideSeek) {
                    // seekBy checks hideSeek again and also needs a known duration, so these
                    // buttons do nothing until a poll has delivered one.
                    IconButton({ seekBy(hideSeek, durationState, positionState, context, sliderState, -10_000) }) { Icon(painterResource(R.drawable.ic_icon_replay_10), null, modifier = Modifier.size(32.dp), tint = Color.White) }
                    IconButton({ seekBy(hideSeek, durationState, positionState, context, sliderState, 10_000) }) { Icon(Icons.Filled.Forward10, null, modifier = Modifier.size(32.dp), tint = Color.White) }
                }
                // Play/pause is offered for VOD only; live = watch-only.
                if (!isLive) {
                    Box(
                        modifier = Modifier.size(72.dp).clip(CircleShape)
                            .background(Color.White.copy(alpha = 0.15f))
                            .clickable {
                                // Flips isPlaying right away, and the next poll corrects it from
                                // the receiver's real state. With no session the tap is ignored.
                                getCastSession(context)?.let { holder -> if (isPlaying) { holder.pause(); isPlaying = false } else { holder.play(); isPlaying = true } }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        if (isBusy) CircularProgressIndicator(modifier = Modifier.size(36.dp), color = Color.White, strokeWidth = 3.dp)
                        else Icon(
                            if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                            stringResource(if (isPlaying) R.string.common_pause else R.string.common_play),
                            modifier = Modifier.size(40.dp),
                            tint = Color.White
                        )
                    }
                }
                if (!hideSeek) {
                    IconButton({ seekBy(hideSeek, durationState, positionState, context, sliderState, -30_000) }) { Icon(painterResource(R.drawable.ic_icon_replay_30), null, modifier = Modifier.size(32.dp), tint = Color.White) }
                    IconButton({ seekBy(hideSeek, durationState, positionState, context, sliderState, 30_000) }) { Icon(painterResource(R.drawable.ic_icon_forward_30), null, modifier = Modifier.size(32.dp), tint = Color.White) }
                }
            }

            // ── Seek slider + progress (only when seeking is allowed and the duration is known). ──
            if (!hideSeek && durationMs > 0L) {
                Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // On release the fraction becomes milliseconds, so 0.5 of 7,200,000 ms seeks
                    // to 3,600,000 ms. positionMs is set before isSeeking clears, so the label
                    // shows the target at once.
                    Slider(
                        value = sliderValue.coerceIn(0f, 1f),
                        onValueChange = { v -> isSeeking = true; sliderValue = v },
                        onValueChangeFinished = {
                            getCastSession(context)?.seek(MediaSeekOptions.Builder().setPosition((sliderValue * durationMs).toLong().coerceIn(0L, durationMs)).build())
                            positionMs = (sliderValue * durationMs).toLong().coerceIn(0L, durationMs)
                            isSeeking = false
                        },
                        colors = SliderDefaults.colors(thumbColor = getTealAccent(), activeTrackColor = getTealAccent(), inactiveTrackColor = Color.White.copy(alpha = 0.3f))
                    )
                    // Both values pass through formatDuration, so they switch to H:MM:SS once they
                    // reach an hour.
                    Text(stringResource(R.string.player_cast_position, formatDuration(positionMs), formatDuration(durationMs)), color = Color.White.copy(alpha = 0.72f), fontSize = 12.sp)
                }
            } else {
                // Otherwise a simple "● CASTING LIVE" badge instead of a seek bar.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(Color.White.copy(alpha = 0.12f))
                        .padding(horizontal = 14.dp, vertical = 7.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Red dot of the badge.
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(Color.Red, CircleShape)
                    )
                    // Shown for live streams, but also for VOD whenever hideSeek is true (its
                    // default) or before any duration is known.
                    Text(stringResource(R.string.player_cast_live), color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                }
            }

            // ── Action row: Stop cast + Return to mobile. ──
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // The label differs between live and VOD, but both cases call the same onStopCast.
                TextButton(onClick = onStopCast) { Text(if (isLive) stringResource(R.string.player_stream_cast) else stringResource(R.string.player_share_cast), color = Color.White) }
                Button(onClick = onReturnToMobile) { Text(stringResource(R.string.player_return_mobile)) }
            }
        }
    }
}

/**
 * Returns the current Cast session's [MediaStatusHolder], or null if there is none or the lookup fails.
 */
fun getCastSession(context: Context): MediaStatusHolder? = runCatching {
    // Uses the application context so the lookup never depends on the caller's Activity context.
    val hub = CastContext.getSharedInstance(context.applicationContext)
    // Any exception from the hub lookup or from the main-thread checks of the session manager is
    // caught by runCatching and turns into null. Callers then simply skip their action.
    val session = hub.sessionManager.currentCastSession
    // A session whose remoteMediaClient is null also yields null.
    if (session != null) {
        session.remoteMediaClient
    } else {
        null
    }
}.getOrNull()

/**
 * Moves the cast playback position by [delta] ms, clamped to the known duration, and updates the
 * local position and slider state. Does nothing when seeking is hidden or the duration is unknown.
 */
fun seekBy(hideSeek: Boolean, durationMs: MutableLongState, positionMs: MutableLongState, context: Context, sliderValue: MutableFloatState, delta: Long) {
    // Clamps to the duration. For example, position 5,000 with delta -10,000 becomes 0, and
    // position 355,000 with delta 30,000 and duration 360,000 becomes 360,000.
    if (!hideSeek && durationMs.longValue > 0L) {
        val newPos = (positionMs.longValue + delta).coerceIn(0L, durationMs.longValue)
        // Local state below is written even when no session is found, and the next poll then
        // replaces positionMs with the receiver's position.
        getCastSession(context)?.seek(MediaSeekOptions.Builder().setPosition(newPos).build())
        positionMs.longValue = newPos
        // Cannot divide by zero, because the check above requires a positive duration.
        sliderValue.floatValue = (newPos.toFloat() / durationMs.longValue).coerceIn(0f, 1f)
    }
}
