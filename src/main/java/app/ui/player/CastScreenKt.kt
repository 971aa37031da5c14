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

// Formats milliseconds as H:MM:SS, or MM:SS when under an hour; negative values count as zero.
fun formatDuration(ms: Long): String {
    // Sub-second remainders are dropped: 3,725,999 ms becomes 3725 s and prints "1:02:05".
    val totalSec = if (ms < 0L) 0L else ms / 1000L
    val h = totalSec / 3600L
    val m = (totalSec % 3600L) / 60L
    val s = totalSec % 60L
    return if (h > 0L) {
        // This uses the default locale, so the digits follow the device's formatting locale.
        String.format("%d:%02d:%02d", h, m, s)
    } else {
        String.format("%02d:%02d", m, s)
    }
}

@Composable fun getPortraitBackground(): Color {
    return MaterialTheme.colorScheme.background
}

@Composable fun getTealAccent(): Color {
    return MaterialTheme.colorScheme.primary
}

/** Current date in Spanish, e.g. "lun, 7 de abril, HH:mm", with trailing '.' and ',' cut from the weekday. */
fun getLocalizedDateLabel(): String {
    val locale = Locale("es")
    // One Calendar instant feeds both formatters, so the weekday and the date cannot fall on
    // different sides of midnight.
    val cal = Calendar.getInstance()
    val diaSemana = SimpleDateFormat("EEE", locale).format(cal.time).trimEnd('.').trimEnd(',')
    val resto = SimpleDateFormat("d 'de' MMMM, HH:mm", locale).format(cal.time)
    return "$diaSemana, $resto"
}

fun initPlayer(context: Context) {
    // Failures are swallowed into the discarded Result.
    runCatching {
        CastContext.getSharedInstance(context.applicationContext).sessionManager.endCurrentSession(true)
    }
}

@Composable
fun TapToShowOverlay(overlayShown: Boolean, onTap: () -> Unit) {
    // This catches taps only while the overlay is hidden, with no ripple; once the overlay is
    // shown, taps reach it instead.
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
    // fontBgColor 0 means no caption background; otherwise fontBgOpacity (expected 0..1) becomes
    // the alpha byte over the color's RGB, e.g. 0.5 and 0x112233 give alpha 127, so 0x7F112233.
    val bgColor = if (fontBgColor == 0) 0 else ((fontBgOpacity * 255).toInt() shl 24) or (fontBgColor and 0x00FFFFFF)
    val captionStyle = CaptionStyleCompat(
        fontColor, bgColor, 0, CaptionStyleCompat.EDGE_TYPE_NONE, 0xFF000000.toInt(), null,
    )
    // Build the player view once per (player, aspectRatio, captionStyle, onViewReady) combination.
    val factory = remember(player, aspectRatio, captionStyle, onViewReady) {
        { ctx: android.content.Context ->
            PlayerView(ctx).apply {
                this.player = player
                useController = false
                findViewById<AspectRatioFrameLayout>(androidx.media3.ui.R.id.exo_content_frame)
                    ?.setAspectRatio(aspectRatio)
                // Clears the last frame when the player is reset instead of leaving it on screen.
                setKeepContentOnPlayerReset(false)
                subtitleView?.apply {
                    // This 1.4x size and the style must match the values set in update, or
                    // captions change size after recomposition.
                    setFractionalTextSize(androidx.media3.ui.SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * 1.4f)
                    setStyle(captionStyle)
                    visibility = android.view.View.VISIBLE
                }
                // This runs once per created view, not on each update.
                onViewReady(this)
            }
        }
    }
    // update re-applies player, aspect ratio and subtitle style when they change.
    val update = remember(player, aspectRatio, captionStyle) {
        { view: PlayerView ->
            view.player = player
            // The factory does not set the resize mode; AndroidView runs update right after
            // creating the view, so zoom applies from the first layout.
            view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            view.findViewById<AspectRatioFrameLayout>(androidx.media3.ui.R.id.exo_content_frame)
                ?.setAspectRatio(aspectRatio)
            view.subtitleView?.apply {
                setFractionalTextSize(androidx.media3.ui.SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * 1.4f)
                setStyle(captionStyle)
            }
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
    val labels = listOf(
        TabDef(ViewMode.CHANNELS,    displayLabel(ViewMode.CHANNELS),    Icons.Outlined.LiveTv),
        TabDef(ViewMode.EPG_COLUMNS, displayLabel(ViewMode.EPG_COLUMNS), Icons.Outlined.ViewArray),
        TabDef(ViewMode.EPG_GRID,    displayLabel(ViewMode.EPG_GRID),    Icons.Outlined.ViewTimeline),
        TabDef(ViewMode.EPG_ALERTS,  displayLabel(ViewMode.EPG_ALERTS),  Icons.Outlined.Notifications),
    )
    NavigationBar(
        containerColor = Color(0xFF070C14),
        tonalElevation = 0.dp,
    ) {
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
    val candidates = listOfNotNull(
        streamUrl,
        streamUrlAlt,
        streamUrl?.takeIf { it.contains("/live/", ignoreCase = true) && it.endsWith(".m3u8", ignoreCase = true) }
            ?.substringBeforeLast(".")?.plus(".ts"),
        streamUrlAlt?.takeIf { it.contains("/live/", ignoreCase = true) && it.endsWith(".m3u8", ignoreCase = true) }
            ?.substringBeforeLast(".")?.plus(".ts"),
    )
    // Non-http entries are dropped, and distinct keeps the first copy of a duplicate, so the
    // preference order holds.
    return candidates.filter { it.startsWith("http", ignoreCase = true) }.distinct()
}

@Composable
fun displayLabel(view: ViewMode, count: Int = 0): String {
    val base = stringResource(
        when (view) {
            ViewMode.CHANNELS    -> R.string.pv_channels
            ViewMode.EPG_COLUMNS -> R.string.pv_epg_columns
            ViewMode.EPG_GRID    -> R.string.pv_epg_grid
            ViewMode.EPG_ALERTS  -> R.string.pv_alerts
        }
    )
    // The count is added only when positive, so zero alerts show the plain label.
    return if (view == ViewMode.EPG_ALERTS && count > 0)
        stringResource(R.string.pv_alerts_count, base, count) else base
}

@SuppressLint("SimpleDateFormat")
fun currentDateLabel(): String {
    val now = java.util.Date()
    // The weekday and day are always Spanish, while the 24-hour time uses the device locale. Both
    // parts format the same instant.
    return SimpleDateFormat("EEE, d", java.util.Locale("es", "ES")).format(now) +
        " - " +
        SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(now)
}
