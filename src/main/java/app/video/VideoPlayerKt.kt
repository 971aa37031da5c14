/*
 * Plays a video full screen with Media3 ExoPlayer under Jetpack Compose. VideoPlayerScreen works
 * out a playable address in stages: a Stremio link resolved through StreamResolver, an offline
 * download, a local file, a multipart recording, or a server URL rewritten onto a resolved base.
 * It then builds one player per address and holds all playback state: position polling,
 * auto-hiding controls, periodic progress saves and cast hand-off. It passes values and callbacks
 * down to VideoControlsOverlay, which owns the track, format, cast and settings dialogs, and to
 * videoSurface, which hosts a PlayerView and applies caption style and vertical offset. The
 * ExoPlayer extensions at the end treat a timeline of several windows as one continuous position,
 * so progress and seeks work across parts.
 */
@file:JvmName("VideoPlayerKt")

package app.video

import android.content.Context
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.net.Uri
import android.util.TypedValue
import android.view.WindowManager
import android.graphics.Color as AndroidColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import androidx.media3.ui.SubtitleView
import com.google.android.gms.cast.framework.CastContext
import com.dortedor.lovercast.R
import com.dortedor.lovercast.android.MainActivity
import app.cast.CastInfoSheet
import app.ui.player.CastingSurface
import app.ui.player.collectStreamUrls
import app.ui.player.initPlayer
import app.data.AppSettings
import app.data.ContinueWatchingRepository
import app.network3.UrlRewriter
import app.data.streamingMode
import app.media.cache.MediaCacheProvider
import app.media.cache.NonRetryableErrorPolicy
import app.model.ItemType
import app.model.PlaybackHistoryItem
import app.model.WatchProgress
import app.network3.BaseUrlResolver
import app.sync.PlaybackHistory
import app.sync.PlayerSettings
import app.sync.QueueStore
import app.sync.StreamResolver
import app.sync.SubtitleSettingsStore
import app.model.ContentType
import app.remote.RelayInterceptor
import app.recording2.BlockUrls
import app.sync.PlaybackSessionTracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.koin.compose.koinInject
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Scrim drawn behind the whole controls layer. An alpha byte of 0x99 is 153 of 255, about 60%
 * opaque black, which keeps the white labels readable over bright frames.
 */
private val ControlsScrim = Color(0x99000000)

/**
 * Text colour choices for the subtitle picker. Settings store the raw ARGB int, so a saved colour
 * shows as selected only when it equals one of these values exactly.
 */
val subtitleColors = listOf(
    SubtitleColorOption("Blanco", AndroidColor.WHITE),
    SubtitleColorOption("Verde app", 0xFF00C8A0.toInt()),
    SubtitleColorOption("Amarillo", AndroidColor.YELLOW),
    SubtitleColorOption("Verde", AndroidColor.GREEN),
    SubtitleColorOption("Cian", AndroidColor.CYAN),
    SubtitleColorOption("Negro", AndroidColor.BLACK),
)

// "Ninguno" (0) deja los subtítulos sin fondo.
val subtitleBackgroundColors = listOf(
    SubtitleColorOption("Negro", AndroidColor.BLACK),
    SubtitleColorOption("Blanco", AndroidColor.WHITE),
    SubtitleColorOption("Ninguno", AndroidColor.TRANSPARENT),
)

/**
 * Draws one titled row of 36 dp circular swatches and reports the tapped option's ARGB int through
 * onColorSelected. The row keeps no state of its own, so the caller must pass the new value back
 * as selectedColor for the highlight ring to move.
 */
@OptIn(UnstableApi::class)
@Composable
fun subtitleColorPickerRow(
    title: String,
    options: List<SubtitleColorOption>,
    selectedColor: Int,
    onColorSelected: (Int) -> Unit,
) {
    val emptyColor = MaterialTheme.colorScheme.surfaceVariant
    val borderColor = MaterialTheme.colorScheme.outline
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(title, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            options.forEach { option ->
                val selected = option.colorInt == selectedColor
                // A fully transparent swatch would be invisible against the panel, so it is filled
                // with surfaceVariant and marked separately.
                val transparent = option.colorInt == AndroidColor.TRANSPARENT
                val fillColor = if (transparent) emptyColor else Color(option.colorInt)
                // The selected swatch gets a 3 dp accent ring and the others a 1 dp outline ring,
                // so the choice stays visible even on a black or white swatch.
                val stroke = if (selected) 3.dp else 1.dp
                val ringColor = when {
                    selected -> tealAccentColor()
                    else -> borderColor
                }
                // La opción sin fondo se marca con una diagonal.
                val transparentMark = if (transparent) {
                    // drawWithContent paints the swatch first and the line afterwards, so the red
                    // diagonal sits on top, running from the top-right corner to the bottom-left.
                    Modifier.drawWithContent {
                        drawContent()
                        drawLine(
                            color = Color.Red,
                            start = Offset(size.width, 0f),
                            end = Offset(0f, size.height),
                            strokeWidth = 2.dp.toPx(),
                        )
                    }
                } else {
                    Modifier
                }
                // clip comes before background and border, so the fill and the tap area are both
                // round. The diagonal modifier is chained after the border and draws over it.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(fillColor)
                        .border(stroke, ringColor, CircleShape)
                        .then(transparentMark)
                        .clickable { onColorSelected(option.colorInt) },
                )
            }
        }
    }
}

/**
 * A 14 dp gap, a thin divider and another 14 dp gap, used to separate the rows of the subtitle
 * settings list.
 */
@OptIn(UnstableApi::class)
@Composable
fun subtitleSettingsDivider() {
    Spacer(modifier = Modifier.height(14.dp))
    HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)
    Spacer(modifier = Modifier.height(14.dp))
}

/**
 * A stateless panel with the five subtitle controls. Each row shows the value it is given and
 * forwards edits to the matching callback, so the caller owns both the current values and how they
 * are saved.
 */
@OptIn(UnstableApi::class)
@Composable
fun subtitleSettingsDrawerContent(
    subtitleFontSize: Float,
    subtitleTextColor: Int,
    subtitleBackgroundColor: Int,
    subtitleBackgroundAlpha: Float,
    subtitleVerticalPosition: Float,
    onSubtitleFontSizeChange: (Float) -> Unit,
    onSubtitleTextColorChange: (Int) -> Unit,
    onSubtitleBackgroundColorChange: (Int) -> Unit,
    onSubtitleBackgroundAlphaChange: (Float) -> Unit,
    onSubtitleVerticalPositionChange: (Float) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 18.dp, top = 10.dp, end = 10.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(R.string.ps_section_subtitles),
                    Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )
            }
            // weight(1f) gives the list all the height left under the header, so the rows scroll
            // inside the panel and do not push past its bottom edge.
            LazyColumn(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 18.dp)) {
                item {
                    // A range of 12 to 28 with 15 steps gives 17 stops, one sp apart. The label
                    // rounds, so 16.4 shows as "16".
                    subtitleSliderRow(
                        title = "Tamaño del texto",
                        value = subtitleFontSize,
                        valueText = "${subtitleFontSize.roundToInt()}",
                        helper = "Ajusta el tamaño de los subtítulos sin salirte de la pantalla del video.",
                        range = 12f..28f,
                        steps = 15,
                        onValueChange = onSubtitleFontSizeChange,
                    )
                    subtitleSettingsDivider()
                }
                item {
                    // Selecting a swatch only calls the callback; the ring moves once the caller
                    // passes the new colour back in.
                    subtitleColorPickerRow(
                        title = "Color del texto",
                        options = subtitleColors,
                        selectedColor = subtitleTextColor,
                        onColorSelected = {
                            onSubtitleTextColorChange(it)
                        },
                    )
                    subtitleSettingsDivider()
                }
                item {
                    subtitleColorPickerRow(
                        title = "Color de fondo",
                        options = subtitleBackgroundColors,
                        selectedColor = subtitleBackgroundColor,
                        onColorSelected = {
                            onSubtitleBackgroundColorChange(it)
                        },
                    )
                    subtitleSettingsDivider()
                }
                item {
                    // A range of 0 to 1 with 9 steps gives 11 stops, 0.1 apart. The label shows a
                    // percentage, so 0.5 becomes "50%".
                    subtitleSliderRow(
                        title = "Transparencia del fondo",
                        value = subtitleBackgroundAlpha,
                        valueText = "${(subtitleBackgroundAlpha * 100).roundToInt()}%",
                        helper = "Controla qué tanto se ve el cuadro detrás del texto.",
                        range = 0f..1f,
                        steps = 9,
                        onValueChange = {
                            onSubtitleBackgroundAlphaChange(it)
                        },
                    )
                    subtitleSettingsDivider()
                }
                item {
                    // A range of 0.04 to 0.30 with 12 steps gives 14 stops, 0.02 apart. The ends
                    // match the offset clamp in applySubtitlePosition, and the default 0.08 shows
                    // as "8%".
                    subtitleSliderRow(
                        title = "Posición vertical",
                        value = subtitleVerticalPosition,
                        valueText = "${(subtitleVerticalPosition * 100).roundToInt()}%",
                        helper = "Baja o sube un poco los subtítulos añadidos por URL.",
                        range = 0.04f..0.30f,
                        steps = 12,
                        onValueChange = {
                            onSubtitleVerticalPositionChange(it)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Shows a bold title with the formatted value on the right, then a helper line, then an
 * accent-coloured Slider. Slider counts steps as the stops between the two ends, so the row offers
 * steps + 2 positions in all.
 */
@OptIn(UnstableApi::class)
@Composable
fun subtitleSliderRow(
    title: String,
    value: Float,
    valueText: String,
    helper: String,
    range: ClosedFloatingPointRange<Float>,
    steps: Int,
    onValueChange: (Float) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Text(title, Modifier.weight(1f), color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold)
            Text(valueText, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold)
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(helper, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        Slider(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            valueRange = range,
            steps = steps,
            colors = SliderDefaults.colors(thumbColor = tealAccentColor(), activeTrackColor = tealAccentColor()),
        )
    }
}

/**
 * Draws the fading control layer over the video and the dialogs it opens. Playback values arrive
 * already computed by the screen, and most actions go back out through callbacks. Audio and
 * subtitle track choices are written straight to the player, and volume is written straight to
 * AudioManager.
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoControlsOverlay(
    visible: Boolean,
    title: String,
    isBuffering: Boolean,
    isPlaying: Boolean,
    positionMs: Long,
    durationMs: Long,
    seekFraction: Float,
    bufferFraction: Float,
    player: ExoPlayer,
    castUrls: List<String>,
    onCastStarted: () -> Unit,
    onCastDeviceSelected: (String?) -> Unit,
    onCastStopped: () -> Unit,
    onHideControls: () -> Unit,
    onClose: () -> Unit,
    onPlayPause: () -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekFinished: (Float) -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onRewind: () -> Unit,
    onForward: () -> Unit,
    subtitleFontSize: Float,
    subtitleTextColor: Int,
    subtitleBackgroundColor: Int,
    subtitleBackgroundAlpha: Float,
    subtitleVerticalPosition: Float,
    videoFormat: VideoFormat,
    onSubtitleFontSizeChange: (Float) -> Unit,
    onSubtitleTextColorChange: (Int) -> Unit,
    onSubtitleBackgroundColorChange: (Int) -> Unit,
    onSubtitleBackgroundAlphaChange: (Float) -> Unit,
    onSubtitleVerticalPositionChange: (Float) -> Unit,
    onVideoFormatChange: (VideoFormat) -> Unit,
    onSettingsOpenChange: (Boolean) -> Unit,
    uiController: PlayerUiController,
) {
    val context = LocalContext.current
    // The audio service and its maximum music volume are remembered, so they are looked up once
    // per time this overlay enters the composition.
    val audioManager = remember { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    val maxVolume = remember { audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) }
    // Volume is read from the music stream once, when the overlay is first composed. After that
    // the slider holds its own copy in device volume steps.
    val volume = remember { mutableIntStateOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) }
    val scope = rememberCoroutineScope()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // A local copy of the seek fraction lets the thumb follow the finger between parent updates.
    // The LaunchedEffect below overwrites it whenever the parent sends a new fraction.
    val sliderValue = remember { mutableFloatStateOf(seekFraction) }
    val showAudioDialog = remember { mutableStateOf(false) }
    val showSubtitleDialog = remember { mutableStateOf(false) }
    val subtitleSelectionVersion = remember { mutableIntStateOf(0) }
    val showFormatDialog = remember { mutableStateOf(false) }
    val settingsOpen = remember { mutableStateOf(false) }
    val showCastSheet = remember { mutableStateOf(false) }

    // Reports the settings state upward; the screen uses it to stop the auto-hide timer while the
    // drawer is open.
    LaunchedEffect(settingsOpen.value) {
        onSettingsOpenChange(settingsOpen.value)
    }
    // The drawer can also be closed by a scrim tap or a swipe, which never goes through the
    // Ajustes button. This resets the flag so auto-hide starts again.
    LaunchedEffect(drawerState.isClosed) {
        if (drawerState.isClosed) settingsOpen.value = false
    }
    LaunchedEffect(seekFraction) {
        sliderValue.floatValue = seekFraction
    }

    // Only the control layer fades. The dialogs further down sit outside AnimatedVisibility and
    // stay on screen when the controls hide.
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        // Gestures are enabled only while the drawer is open, so a swipe can close it but never
        // open it; the Ajustes button is the only way in.
        ModalNavigationDrawer(
            drawerState = drawerState,
            gesturesEnabled = drawerState.isOpen,
            drawerContent = {
                VideoDrawerSheet(
                    subtitleFontSize,
                    subtitleTextColor,
                    subtitleBackgroundColor,
                    subtitleBackgroundAlpha,
                    subtitleVerticalPosition,
                    onSubtitleFontSizeChange,
                    onSubtitleTextColorChange,
                    onSubtitleBackgroundColorChange,
                    onSubtitleBackgroundAlphaChange,
                    onSubtitleVerticalPositionChange,
                )
            },
        ) {
            // Formats milliseconds as minutes and seconds with no hour field, so long items show
            // large minute counts. For example, 3725000 ms is 3725 s and prints as "62:05".
            val formatTime: (Long) -> String = { ms ->
                val totalSeconds = ms / 1000
                "%d:%02d".format(totalSeconds / 60, totalSeconds % 60)
            }
            // A tap on empty scrim hides the controls. The buttons inside take their own clicks,
            // so they do not trigger this.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ControlsScrim)
                    .clickable { onHideControls() },
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopStart)
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TextButton(onClick = onClose) { Text("Volver") }
                    Text(title, Modifier.weight(1f), color = Color.White, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    TextButton(onClick = { showAudioDialog.value = true }) { Text("Audio") }
                    TextButton(onClick = { showSubtitleDialog.value = true }) { Text("Subtítulos") }
                    TextButton(onClick = { showFormatDialog.value = true }) { Text("Formato") }
                    TextButton(onClick = { showCastSheet.value = true }) { Text("Transmitir") }
                    // The flag is set before open() so the screen pauses auto-hide before the
                    // drawer animates. open() suspends, which is why this runs in the remembered
                    // scope.
                    TextButton(onClick = {
                        scope.launch {
                            settingsOpen.value = true
                            drawerState.open()
                        }
                    }) { Text("Ajustes") }
                }
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TextButton(onClick = onPrevious) { Text("Anterior") }
                    TextButton(onClick = onRewind) { Text("-10 s") }
                    // While buffering, a spinner takes the place of the play/pause button, so
                    // play/pause cannot be tapped until buffering ends.
                    if (isBuffering) {
                        CircularProgressIndicator(color = tealAccentColor())
                    } else {
                        TextButton(onClick = onPlayPause) { Text(if (isPlaying) "Pausa" else "Reproducir") }
                    }
                    TextButton(onClick = onForward) { Text("+10 s") }
                    TextButton(onClick = onNext) { Text("Siguiente") }
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                ) {
                    // onSeekChange fires on every drag step so the screen can preview the target
                    // time. The real seek happens only in onValueChangeFinished, using the last
                    // local value.
                    Slider(
                        value = sliderValue.floatValue,
                        onValueChange = {
                            sliderValue.floatValue = it
                            onSeekChange(it)
                        },
                        onValueChangeFinished = { onSeekFinished(sliderValue.floatValue) },
                        colors = SliderDefaults.colors(thumbColor = tealAccentColor(), activeTrackColor = tealAccentColor()),
                    )
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            "${formatTime(positionMs)} / ${formatTime(durationMs)}",
                            Modifier.weight(1f),
                            color = Color.White,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        Text("Volumen", color = Color.White, style = MaterialTheme.typography.bodySmall)
                        // Volume is written on every drag step with flags 0, so no system volume
                        // panel appears. The slider's float is rounded to a device step, so 7.6
                        // becomes 8.
                        Slider(
                            value = volume.intValue.toFloat(),
                            onValueChange = { newVolume ->
                                volume.intValue = newVolume.roundToInt()
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume.intValue, 0)
                            },
                            modifier = Modifier.width(160.dp),
                            valueRange = 0f..maxVolume.toFloat(),
                        )
                    }
                }
            }
        }
    }

    if (showAudioDialog.value) {
        // The list is rebuilt from player.currentTracks each time the dialog composes. groupIndex
        // counts only the audio groups left after the filter, so an id such as "audio:1:0" means
        // the second audio group.
        val audioTracks = player.currentTracks.groups
            .filter { it.type == C.TRACK_TYPE_AUDIO }
            .flatMapIndexed { groupIndex, group ->
                (0 until group.length).map { trackIndex ->
                    val format = group.getTrackFormat(trackIndex)
                    // The label is chosen in order: a non-blank label, then the language
                    // upper-cased ("es" becomes "ES"), then a numbered resource string counting
                    // from 1.
                    val label = format.label?.takeIf { !it.isBlank() }
                        ?: format.language?.uppercase(Locale.ROOT)
                        ?: stringResource(R.string.player_track_n, trackIndex + 1)
                    PlayerTrackChoice("audio:$groupIndex:$trackIndex", label, group.isTrackSelected(trackIndex), group, trackIndex)
                }
            }
        AlertDialog(
            onDismissRequest = { showAudioDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showAudioDialog.value = false }) { Text("Cerrar") }
            },
            title = { Text("Audio") },
            text = {
                Column {
                    audioTracks.forEach { track ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The override goes to the player and the dialog closes. The
                                    // radio state is read again from currentTracks the next time
                                    // the dialog opens.
                                    selectTrackOverride(player, track.group, track.trackIndex)
                                    showAudioDialog.value = false
                                },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // onClick is null because the whole row is clickable, so tapping the
                            // button and tapping the text do the same thing.
                            RadioButton(selected = track.selected, onClick = null)
                            Text(track.label)
                        }
                    }
                }
            },
        )
    }
    if (showSubtitleDialog.value) {
        // Subtitle tracks are gathered like the audio ones, but from text groups, with ids
        // prefixed "text:" and the subtitle-numbered fallback string.
        val subtitleTracks = player.currentTracks.groups
            .filter { it.type == C.TRACK_TYPE_TEXT }
            .flatMapIndexed { groupIndex, group ->
                (0 until group.length).map { trackIndex ->
                    val format = group.getTrackFormat(trackIndex)
                    val label = format.label?.takeIf { !it.isBlank() }
                        ?: format.language?.uppercase(Locale.ROOT)
                        ?: stringResource(R.string.player_sub_n, trackIndex + 1)
                    PlayerTrackChoice("text:$groupIndex:$trackIndex", label, group.isTrackSelected(trackIndex), group, trackIndex)
                }
            }
        AlertDialog(
            onDismissRequest = { showSubtitleDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showSubtitleDialog.value = false }) { Text("Cerrar") }
            },
            title = { Text("Subtítulos") },
            text = {
                Column {
                    subtitleTracks.forEach { track ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    selectTrackOverride(player, track.group, track.trackIndex)
                                    subtitleSelectionVersion.intValue += 1
                                    showSubtitleDialog.value = false
                                },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(selected = track.selected, onClick = null)
                            Text(track.label)
                        }
                    }
                }
            },
        )
    }
    if (showCastSheet.value) {
        // A blank title falls back to the app name, so the cast sheet always has something to
        // show.
        val displayTitle = if (title.isBlank()) stringResource(R.string.app_name) else title
        // The audio and text language and label are read from the player when the sheet composes;
        // each is null when no track of that type is selected.
        CastInfoSheet(
            castUrls,
            displayTitle,
            1,
            positionMs,
            player.selectedTrackLanguage(C.TRACK_TYPE_AUDIO),
            player.selectedTrackLabel(C.TRACK_TYPE_AUDIO),
            player.selectedTrackLanguage(C.TRACK_TYPE_TEXT),
            player.selectedTrackLabel(C.TRACK_TYPE_TEXT),
            player.hasSelectedTextTrack(),
            onCastStarted,
            onCastDeviceSelected,
            onCastStopped,
        ) {
            showCastSheet.value = false
        }
    }
    if (showFormatDialog.value) {
        AlertDialog(
            onDismissRequest = { showFormatDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showFormatDialog.value = false }) { Text("Cerrar") }
            },
            title = { Text("Formato de video") },
            text = {
                Column {
                    // One row per VideoFormat constant, in declaration order, labelled with the
                    // enum name itself.
                    VideoFormat.entries.forEach { format ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The choice goes up to the screen, which saves it. The radio
                                    // highlight follows the videoFormat passed back in.
                                    onVideoFormatChange(format)
                                    showFormatDialog.value = false
                                },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(selected = format == videoFormat, onClick = null)
                            Text(format.name)
                        }
                    }
                }
            },
        )
    }
}

fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * The screen's entry point. It resolves the stream in stages, returning early with a failure
 * dialog or a spinner until a playable URL exists, then builds the player and attaches every
 * effect. The local context must be a MainActivity, because it is cast directly to reach the
 * window and orientation.
 */
@OptIn(UnstableApi::class)
@Composable
internal fun VideoPlayerScreen(
    streamUrl: String,
    title: String,
    onClose: () -> Unit,
    onOpenStremio: () -> Unit = {},
    contentId: String = "",
    contentType: ContentType = ContentType.MOVIE,
    posterUrl: String?,
    seriesId: String? = null,
    seasonId: String? = null,
    episodeId: String? = null,
    startPositionMs: Long = 0L,
    serverResolver: BaseUrlResolver = koinInject(),
    okHttpClient: OkHttpClient = koinInject(),
    mediaCache: MediaCacheProvider = koinInject(),
    watchProgressRepository: QueueStore = koinInject(),
    historyRepository: PlaybackHistory = koinInject(),
    continueWatchingRepository: ContinueWatchingRepository = koinInject(),
    stremioResolver: StreamResolver = koinInject(),
    playbackSessionTracker: PlaybackSessionTracker = koinInject(),
    appSettings: AppSettings = koinInject(),
) {
    val context = LocalContext.current
    // This cast throws a ClassCastException if the composable is hosted by any other context.
    val activity = context as MainActivity
    // Marks playback active for as long as the screen is in the composition; onDispose clears it
    // on the way out.
    DisposableEffect(Unit) {
        playbackSessionTracker.setPlaybackActive(true)
        onDispose { playbackSessionTracker.setPlaybackActive(false) }
    }
    val serverBaseUrl = remember { mutableStateOf<String?>(null) }
    // The "offline:" prefix is matched ignoring case. These flags are remembered per streamUrl and
    // worked out again only when the URL changes.
    val isOffline = remember(streamUrl) { streamUrl.startsWith("offline:", ignoreCase = true) }
    val isMultipart = remember(streamUrl) { BlockUrls.isBlocksUrl(streamUrl) }
    // For multipart recordings this value stands in for the whole length. The poller below uses it
    // in place of player.duration.
    val multipartDurationMs = remember(streamUrl) { BlockUrls.durationFromUrl(streamUrl) }
    val isStremio = remember(streamUrl) { streamUrl.startsWith("stremio://") }
    val stremioUrl = remember(streamUrl) { mutableStateOf<String?>(null) }
    val stremioFailed = remember(streamUrl) { mutableStateOf(false) }
    // Resolves a Stremio link in a coroutine. If streamUrl changes, this run is cancelled and a
    // new one starts. A null result switches the screen to the failure dialog.
    LaunchedEffect(streamUrl, isStremio) {
        if (isStremio) {
            val resolved = stremioResolver.resolveStreamUrl(streamUrl)
            if (resolved == null) {
                stremioFailed.value = true
            } else {
                stremioUrl.value = resolved
            }
        }
    }

    // The failure path draws the dialog over a black box and returns, so no player is ever built.
    // The confirm button closes the screen, then opens Stremio only when it is installed.
    if (stremioFailed.value) {
        val stremioInstalled = remember { stremioResolver.isAvailable() }
        AlertDialog(
            onDismissRequest = onClose,
            confirmButton = {
                TextButton(onClick = {
                    onClose()
                    if (stremioInstalled) onOpenStremio()
                }) { Text(if (stremioInstalled) "Abrir" else "Aceptar") }
            },
            dismissButton = {
                TextButton(onClick = onClose) { Text("Cerrar") }
            },
            title = { Text(if (stremioInstalled) "Abrir en Stremio" else "Stremio no está instalado") },
            text = {
                Text(
                    if (stremioInstalled) "Este enlace se reproduce en Stremio."
                    else "Instala Stremio para reproducir este enlace."
                )
            },
            containerColor = MaterialTheme.colorScheme.surface,
        )
        Box(Modifier.fillMaxSize().background(Color.Black))
        return
    }

    // A Stremio link yields an empty string until it is resolved. An offline URL loses its prefix
    // and is percent-decoded. Anything else passes through unchanged.
    val sourceUrl = remember(streamUrl, stremioUrl.value) {
        when {
            isStremio -> stremioUrl.value ?: ""
            isOffline -> Uri.decode(streamUrl.removePrefix("offline:"))
            else -> streamUrl
        }
    }
    // Sources that skip server resolution store their own URL as the base; only non-null matters
    // to the spinner check below. Other URLs wait on resolveBaseUrl.
    LaunchedEffect(sourceUrl, isOffline, isMultipart, isStremio) {
        serverBaseUrl.value = if (isOffline || isMultipart || isStremio || sourceUrl.startsWith("file:", ignoreCase = true)) {
            sourceUrl
        } else {
            serverResolver.resolveBaseUrl(sourceUrl)
        }
    }

    // && binds tighter than ||. The spinner shows while the base is still null, or while a Stremio
    // link is neither resolved nor failed. For Stremio the effect above stores the empty sourceUrl
    // as the base, which is non-null, so only the second clause keeps the spinner up.
    if (serverBaseUrl.value == null || isStremio && stremioUrl.value == null && !stremioFailed.value) {
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        }
        return
    }

    val resolvedBaseUrl = serverBaseUrl.value
    // Only server streams are changed here: first UrlRewriter applies the streaming mode, then the
    // scheme and host are swapped. Local files, offline, multipart and Stremio sources are played
    // as given.
    val playbackUrl = remember(sourceUrl, resolvedBaseUrl, isOffline, isMultipart, isStremio) {
        if (!sourceUrl.startsWith("file:", ignoreCase = true) && !isOffline && !isMultipart && !isStremio) {
            val rewritten = UrlRewriter.rewrite(sourceUrl, appSettings.streamingMode())
            // Sustituye esquema y host por los del servidor resuelto.
            Regex("^https?://[^/]+").replaceFirst(rewritten, serverBaseUrl.value!!)
        } else {
            sourceUrl
        }
    }

    // isBuffering starts true, so the spinner shows until the first playback-state callback
    // arrives.
    val isBuffering = remember { mutableStateOf(true) }
    val isPlayingState = remember { mutableStateOf(true) }
    val controlsVisible = remember { mutableStateOf(true) }
    // Starts at 1. Its value carries no meaning; any change restarts the auto-hide countdown.
    val interactionCount = remember { mutableIntStateOf(1) }
    val settingsOpen = remember { mutableStateOf(false) }
    val uiController = remember { PlayerUiController() }
    val castDeviceName = remember { mutableStateOf<String?>(null) }
    val playbackErrorVisible = remember { mutableStateOf(false) }
    // Worked out on every composition: a non-null device name switches the screen to the casting
    // surface.
    val isCasting = castDeviceName.value != null
    val positionMs = remember { mutableLongStateOf(0L) }
    val durationMs = remember { mutableLongStateOf(0L) }
    val isSeeking = remember { mutableStateOf(false) }
    val seekFraction = remember { mutableFloatStateOf(0f) }
    val bufferFraction = remember { mutableFloatStateOf(0f) }
    // Buffers at least 15 s and at most 60 s, starts playback after 2.5 s, and needs 8 s after a
    // rebuffer. The byte target is 48 MiB. With prioritizeTimeOverSize false, reaching that byte
    // target stops loading even before 15 s is buffered.
    val loadControl = remember {
        DefaultLoadControl.Builder()
            .setBufferDurationsMs(15000, 60000, 2500, 8000)
            .setTargetBufferBytes(50331648)
            .setPrioritizeTimeOverSizeThresholds(false)
            .build()
    }

    // A new player is built whenever playbackUrl changes. The DisposableEffect keyed on
    // playbackUrl releases the one built for the previous URL.
    val player = remember(playbackUrl) {
        // Application interceptors run in the order added, so UserAgentInterceptor sees each
        // request before RelayInterceptor.
        val client = okHttpClient.newBuilder()
            .addInterceptor(UserAgentInterceptor())
            .addInterceptor(RelayInterceptor())
            .build()
        // With decoder fallback on, ExoPlayer tries a lower-priority decoder when the preferred
        // one fails to start.
        val renderersFactory = DefaultRenderersFactory(context).setEnableDecoderFallback(true)
        // WAKE_MODE_NETWORK holds both a wake lock and a Wi-Fi lock during playback, so streaming
        // continues with the screen idle.
        ExoPlayer.Builder(context, renderersFactory)
            .setLoadControl(loadControl)
            .setWakeMode(C.WAKE_MODE_NETWORK)
            .build()
            .also { exoPlayer ->
                exoPlayer.playWhenReady = true
                // A multipart URL gets no media source here; the LaunchedEffect below hands the
                // player to VideoSourceLoader instead.
                if (!isMultipart) {
                    val mediaItem = MediaItem.fromUri(playbackUrl)
                    // HLS is detected by the substring ".m3u8" anywhere in the URL, including its
                    // query string.
                    val isHls = playbackUrl.contains(".m3u8", ignoreCase = true)
                    // The data source depends on where the media lives: offline sources come
                    // through the media cache's offline factory, file: URLs through
                    // DefaultDataSource, and everything else through the cache factory over
                    // OkHttp.
                    val mediaSource = if (isOffline) {
                        val dataSourceFactory = mediaCache.createOfflineDataSourceFactory(OkHttpDataSource.Factory(client))
                        if (isHls) {
                            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                        } else {
                            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                        }
                    } else if (playbackUrl.startsWith("file:", ignoreCase = true)) {
                        val dataSourceFactory = DefaultDataSource.Factory(context)
                        if (isHls) {
                            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                        } else {
                            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                        }
                    } else {
                        val dataSourceFactory = mediaCache.createCacheDataSourceFactory(OkHttpDataSource.Factory(client))
                        if (isHls) {
                            // Only the remote branch sets NonRetryableErrorPolicy; offline and
                            // local sources keep the default load-error handling.
                            HlsMediaSource.Factory(dataSourceFactory)
                                .setLoadErrorHandlingPolicy(NonRetryableErrorPolicy.instance)
                                .createMediaSource(mediaItem)
                        } else {
                            ProgressiveMediaSource.Factory(dataSourceFactory)
                                .setLoadErrorHandlingPolicy(NonRetryableErrorPolicy.instance)
                                .createMediaSource(mediaItem)
                        }
                    }
                    exoPlayer.setMediaSource(mediaSource)
                    exoPlayer.prepare()
                    // The start seek runs only for a positive position, so 0 plays from the
                    // beginning.
                    if (startPositionMs > 0L) {
                        exoPlayer.seekTo(startPositionMs)
                    }
                }
            }
    }

    LaunchedEffect(player, playbackUrl, isMultipart) {
        // Each run of a recording's parts becomes its own media source. Positions and seeks
        // therefore go through the global helpers, which add up window durations.
        VideoSourceLoader(isMultipart, playbackUrl, player, startPositionMs)()
    }

    // These hold the last position seen while playing, so a save made after a pause records where
    // playback actually stopped.
    val savedPositionMs = remember { mutableLongStateOf(0L) }
    val savedDurationMs = remember { mutableLongStateOf(0L) }

    // Writes one history entry per player and contentId, storing the raw streamUrl rather than the
    // rewritten one. It then saves progress every 10 s, but only while the player is playing.
    LaunchedEffect(player, contentId) {
        historyRepository.addItem(
            PlaybackHistoryItem(contentId, if (contentType == ContentType.SERIES) ItemType.SERIES else ItemType.MOVIE, title, "", posterUrl.orEmpty(), streamUrl, 0L, seriesId = seriesId)
        )
        while (true) {
            delay(10_000)
            if (player.isPlaying) {
                watchProgressRepository.save(
                    WatchProgress(contentId, contentType, title, posterUrl.orEmpty(), streamUrl, savedPositionMs.longValue, savedDurationMs.longValue, null, null, seriesId),
                )
            }
        }
    }
    // Saves one final progress record when the screen leaves or contentId changes, then asks the
    // continue-watching list to refresh.
    DisposableEffect(contentId) {
        onDispose {
            watchProgressRepository.save(
                WatchProgress(contentId, contentType, title, posterUrl.orEmpty(), streamUrl, savedPositionMs.longValue, savedDurationMs.longValue, null, null, seriesId),
            )
            continueWatchingRepository.refreshProgress()
        }
    }
    // Keeps the screen on during playback and clears the flag when the screen goes away.
    DisposableEffect(Unit) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose { activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
    }
    DisposableEffect(Unit) {
        // Forces sensor landscape while playing and hands orientation back to the system when the
        // screen goes away.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        onDispose { activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
    }
    DisposableEffect(Unit) {
        // Hides the status and navigation bars for full-screen video and shows them again when the
        // screen goes away.
        val insetsController = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        onDispose { insetsController.show(WindowInsetsCompat.Type.systemBars()) }
    }
    DisposableEffect(player) {
        // Gives the playlist the screen title whenever a new player is built.
        player.playlistMetadata = MediaMetadata.Builder().setTitle(title).build()
        onDispose { }
    }
    DisposableEffect(playbackUrl) {
        // The disposer captures the player from the composition that started this effect, so a URL
        // change releases the old player, not the new one.
        onDispose { player.release() }
    }
    // Mirrors the player into Compose state. Buffering is true only in STATE_BUFFERING, so ready,
    // ended and idle all clear the spinner.
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                isPlayingState.value = isPlaying
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                isBuffering.value = playbackState == Player.STATE_BUFFERING
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }
    // Oculta los controles tras un rato sin interacción, salvo con los ajustes abiertos.
    LaunchedEffect(readIntState(interactionCount), settingsOpen.value) {
        // Each change of interactionCount restarts this effect and cancels the pending delay, so
        // the 4 s always count from the latest interaction. With settings open, no hide is
        // scheduled at all.
        if (!settingsOpen.value) {
            delay(4000)
            controlsVisible.value = false
        }
    }
    // Polls every 500 ms. It pauses while the user drags the seek bar so polled values do not pull
    // the thumb back, and the effect restarts whenever isSeeking flips.
    LaunchedEffect(player, isSeeking.value) {
        while (true) {
            if (!isSeeking.value) {
                val position = player.getGlobalPosition()
                // Multipart uses the total from the recording URL's dur parameter. player.duration is C.TIME_UNSET,
                // a negative value, until known, hence the clamp to 0.
                val duration = if (isMultipart) multipartDurationMs else player.duration.coerceAtLeast(0L)
                positionMs.longValue = position
                durationMs.longValue = duration
                // Saved values move only while playing, so a pause or a buffering stall keeps the
                // last real playing position for the progress saves.
                if (isPlayingState.value) {
                    savedPositionMs.longValue = position
                    savedDurationMs.longValue = duration
                }
                // bufferedPercentage runs from 0 to 100, so 45 becomes a fraction of 0.45.
                bufferFraction.floatValue = player.bufferedPercentage / 100f
            }
            delay(500)
        }
    }

    // Shown when a cast-stop restore throws. Dismissing the dialog simply clears the flag.
    if (isErrorShown(playbackErrorVisible)) {
        AlertDialog(
            onDismissRequest = { playbackErrorVisible.value = false },
            confirmButton = {
                TextButton(onClick = { playbackErrorVisible.value = false }) { Text("Aceptar") }
            },
            title = { Text("Error de reproducción") },
            text = { Text("No se pudo reproducir el video.") },
        )
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // This preferences file holds only the video format. Subtitle values come from
        // SubtitleSettingsStore.
        val preferences = remember { activity.getSharedPreferences("video_player_settings", Context.MODE_PRIVATE) }
        val subtitleSettingsStore: SubtitleSettingsStore = koinInject()
        // Settings are read once when the screen enters; a null field falls back to the default on
        // the next lines. The 0.08 default is the neutral position in applySubtitlePosition.
        val subtitleSettings = remember { subtitleSettingsStore.get() }
        val subtitleFontSize = remember { mutableFloatStateOf(subtitleSettings.subtitleSize ?: 16f) }
        val subtitleTextColor = remember { mutableIntStateOf(subtitleSettings.subtitleTextColor ?: AndroidColor.WHITE) }
        val subtitleBackgroundColor = remember { mutableIntStateOf(subtitleSettings.subtitleBgColorBase ?: AndroidColor.BLACK) }
        val subtitleBackgroundAlpha = remember { mutableFloatStateOf(subtitleSettings.subtitleBgAlpha ?: 0.5f) }
        val subtitleVerticalPosition = remember { mutableFloatStateOf(subtitleSettings.subtitleBottomPadding ?: 0.08f) }
        // A stored name that matches no constant falls back to FIT, as does a missing entry.
        val videoFormat = remember {
            mutableStateOf(
                VideoFormat.entries.firstOrNull { it.name == preferences.getString("video_format", "FIT") } ?: VideoFormat.FIT
            )
        }

        // While casting, the casting surface replaces both the video surface and the controls.
        if (isCasting) {
            CastingSurface(
                castDeviceName.value ?: "",
                title,
                {
                    // The first callback restores local playback at the cast position. The second
                    // calls initPlayer and then closes the screen.
                    restoreResumePosition(
                        context, player, castDeviceName, positionMs, savedPositionMs, controlsVisible, interactionCount,
                    )
                },
                {
                    initPlayer(context)
                    onClose()
                },
                Modifier.fillMaxSize(),
                false,
            )
        } else {
            videoSurface(
                player,
                subtitleFontSize.floatValue,
                subtitleTextColor.intValue,
                subtitleBackgroundColor.intValue,
                subtitleBackgroundAlpha.floatValue,
                subtitleVerticalPosition.floatValue,
                videoFormat.value,
                Modifier.fillMaxSize(),
            )
        }

        if (!isCasting) {
            // The tap zone exists only while the controls are hidden; each tap toggles them and
            // counts as an interaction.
            videoTapZone(controlsVisible.value) {
                controlsVisible.value = !controlsVisible.value
                interactionCount.intValue += 1
            }
            // While dragging, the time label previews the drag target. For example, a 600000 ms
            // duration at fraction 0.25 shows 150000 ms, "2:30".
            val displayedPositionMs = if (isSeeking.value) {
                (durationMs.longValue * readSeekFraction(seekFraction)).toLong()
            } else {
                positionMs.longValue
            }
            // The fraction is 0 until the duration is known, which avoids dividing by zero. A
            // position of 300000 ms in 1200000 ms gives 0.25.
            val progress = if (durationMs.longValue > 0L) {
                positionMs.longValue.toFloat() / durationMs.longValue
            } else {
                0f
            }
            // Seeks go through global positions, so they span multipart windows. Finishing a drag
            // at 0.5 of 7200000 ms seeks to 3600000. Rewind clamps at 0, so 4000 ms becomes 0.
            // Forward clamps to the duration when it is known: 595000 ms in 600000 ms lands on
            // 600000.
            VideoControlsOverlay(
                visible = controlsVisible.value,
                title = title,
                isBuffering = isControlsVisible(isBuffering),
                isPlaying = isOverlayVisible(isPlayingState),
                positionMs = displayedPositionMs,
                durationMs = durationMs.longValue,
                seekFraction = progress,
                bufferFraction = readBufferFraction(bufferFraction),
                player = player,
                castUrls = collectStreamUrls(sourceUrl, playbackUrl),
                onCastStarted = { player.pause() },
                onCastDeviceSelected = { deviceName ->
                    castDeviceName.value = deviceName
                    controlsVisible.value = false
                },
                onCastStopped = {
                    runCatching {
                        // A failure here shows the playback error dialog instead of throwing out
                        // of the cast callback.
                        restoreResumePosition(
                            context, player, castDeviceName, positionMs, savedPositionMs, controlsVisible, interactionCount,
                        )
                    }.onFailure { playbackErrorVisible.value = true }
                },
                onHideControls = { controlsVisible.value = false },
                onClose = onClose,
                onPlayPause = {
                    if (player.isPlaying) player.pause() else player.play()
                    interactionCount.intValue += 1
                },
                onSeekChange = { fraction ->
                    seekFraction.floatValue = fraction
                    isSeeking.value = true
                },
                onSeekFinished = { fraction ->
                    player.seekToGlobalPosition((durationMs.longValue * fraction).toLong())
                    isSeeking.value = false
                    interactionCount.intValue += 1
                },
                onPrevious = {
                    player.seekToPreviousMediaItem()
                    interactionCount.intValue += 1
                },
                onNext = {
                    player.seekToNextMediaItem()
                    interactionCount.intValue += 1
                },
                onRewind = {
                    player.seekToGlobalPosition((player.getGlobalPosition() - 10_000L).coerceAtLeast(0L))
                    interactionCount.intValue += 1
                },
                onForward = {
                    val target = player.getGlobalPosition() + 10_000L
                    val duration = durationMs.longValue
                    player.seekToGlobalPosition(if (duration > 0L) target.coerceAtMost(duration) else target)
                    interactionCount.intValue += 1
                },
                subtitleFontSize = subtitleFontSize.floatValue,
                subtitleTextColor = subtitleTextColor.intValue,
                subtitleBackgroundColor = subtitleBackgroundColor.intValue,
                subtitleBackgroundAlpha = subtitleBackgroundAlpha.floatValue,
                subtitleVerticalPosition = subtitleVerticalPosition.floatValue,
                videoFormat = videoFormat.value,
                onSubtitleFontSizeChange = { size ->
                    subtitleFontSize.floatValue = size
                    subtitleSettingsStore.setCurrent(PlayerSettings(subtitleSize = size))
                },
                onSubtitleTextColorChange = { color ->
                    subtitleTextColor.intValue = color
                    subtitleSettingsStore.setCurrent(PlayerSettings(subtitleTextColor = color))
                },
                onSubtitleBackgroundColorChange = { color ->
                    subtitleBackgroundColor.intValue = color
                    subtitleSettingsStore.setCurrent(PlayerSettings(subtitleBgColorBase = color))
                },
                onSubtitleBackgroundAlphaChange = { alpha ->
                    subtitleBackgroundAlpha.floatValue = alpha
                    subtitleSettingsStore.setCurrent(PlayerSettings(subtitleBgAlpha = alpha))
                },
                onSubtitleVerticalPositionChange = { position ->
                    subtitleVerticalPosition.floatValue = position
                    subtitleSettingsStore.setCurrent(PlayerSettings(subtitleBottomPadding = position))
                },
                onVideoFormatChange = { format ->
                    videoFormat.value = format
                    preferences.edit().putString("video_format", format.name).apply()
                },
                onSettingsOpenChange = { open -> settingsOpen.value = open },
                uiController = uiController,
            )
        }
    }
}

/**
 * Each helper returns the state's current value. The read happens during composition, so a change
 * to that state recomposes the caller.
 */
fun isControlsVisible(state: MutableState<Boolean>): Boolean = state.value

fun isOverlayVisible(state: MutableState<Boolean>): Boolean = state.value

fun readIntState(state: MutableIntState): Int = state.intValue

fun isErrorShown(state: MutableState<Boolean>): Boolean = state.value

fun readSeekFraction(state: MutableFloatState): Float = state.floatValue

fun readBufferFraction(state: MutableFloatState): Float = state.floatValue

/**
 * Switches playback back from a cast receiver to the local player. The resume point is the
 * receiver's position when a cast session reports one above 0, and otherwise the value in
 * resumePos.
 */
fun restoreResumePosition(
    context: Context,
    player: ExoPlayer,
    epoch: MutableState<String?>,
    resumePos: MutableLongState,
    seekPos: MutableLongState,
    isPlaying: MutableState<Boolean>,
    retryCount: MutableIntState,
) {
    // Posición en el receptor de Cast, si hay una sesión activa.
    val castPos = runCatching {
        // A failed cast lookup, or a missing session or client, yields null; takeIf also drops a
        // position of 0.
        CastContext.getSharedInstance(context.applicationContext)
            .sessionManager
            .currentCastSession
            ?.remoteMediaClient
            ?.approximateStreamPosition
            ?.takeIf { it > 0L }
    }.getOrNull()
    // initPlayer runs before any state changes. epoch is then cleared, and at the screen's call
    // sites that state is castDeviceName, so the video surface comes back.
    initPlayer(context)
    epoch.value = null
    // The cast position wins when present: a receiver at 125000 ms overrides a local 90000 ms.
    val resume = castPos ?: resumePos.longValue
    if (resume > 0L) {
        // Seeks by global position, then stores the same value in both position states so the
        // slider and the next save agree with it.
        player.seekToGlobalPosition(resume)
        resumePos.longValue = resume
        seekPos.longValue = resume
    }
    // At the screen's call sites isPlaying is controlsVisible and retryCount is interactionCount,
    // so the controls appear and the auto-hide timer restarts.
    player.playWhenReady = true
    isPlaying.value = true
    retryCount.intValue += 1
}

/**
 * Hosts a PlayerView without its built-in controls and applies the caption style, text size and
 * vertical offset on creation and on every update. Those values are derived from the arguments on
 * each composition.
 */
@OptIn(UnstableApi::class)
@Composable
fun videoSurface(
    player: ExoPlayer,
    subtitleFontSize: Float,
    subtitleTextColor: Int,
    subtitleBackgroundColor: Int,
    subtitleBackgroundAlpha: Float,
    subtitleVerticalPosition: Float,
    videoFormat: VideoFormat,
    modifier: Modifier,
) {
    // A base colour of 0 (transparent) means no box at all. Otherwise the alpha byte comes from
    // the fraction and the RGB from the base: black 0xFF000000 at 0.5 gives (255 × 0.5).toInt() =
    // 127, which is 0x7F000000.
    val backgroundColor = if (subtitleBackgroundColor == 0) {
        0
    } else {
        ((255 * subtitleBackgroundAlpha).toInt() shl 24) or (subtitleBackgroundColor and 0xFFFFFF)
    }
    // The arguments are foreground, background, window colour, edge type, edge colour and
    // typeface: a transparent window, no edge, and the default typeface.
    val captionStyle = CaptionStyleCompat(
        subtitleTextColor,
        backgroundColor,
        AndroidColor.TRANSPARENT,
        CaptionStyleCompat.EDGE_TYPE_NONE,
        AndroidColor.BLACK,
        null,
    )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // A format with a fixed ratio fills the width at that ratio, centred by the Box. A null
        // ratio lets the view fill the whole area.
        val surfaceModifier = videoFormat.aspectRatio?.let { ratio ->
            Modifier
                .fillMaxWidth()
                .aspectRatio(ratio)
        } ?: Modifier.fillMaxSize()

        // factory runs once per view and update runs on each recomposition with changed values.
        // Both apply the same subtitle settings, so a change in the drawer shows at once.
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).also { playerView ->
                    playerView.player = player
                    // The built-in controller is turned off because the Compose overlay draws its
                    // own controls.
                    playerView.useController = false
                    playerView.subtitleView?.let { subtitleView ->
                        subtitleView.setStyle(captionStyle)
                        subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleFontSize)
                        // The offset is computed from the views' current heights; see
                        // applySubtitlePosition.
                        applySubtitlePosition(subtitleView, playerView, subtitleVerticalPosition)
                    }
                }
            },
            modifier = surfaceModifier,
            update = { playerView ->
                if (playerView.player !== player) {
                    // The screen builds a new player when the URL changes, so the existing
                    // PlayerView is pointed at it here.
                    playerView.player = player
                }
                playerView.subtitleView?.let { subtitleView ->
                    subtitleView.setStyle(captionStyle)
                    subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleFontSize)
                    applySubtitlePosition(subtitleView, playerView, subtitleVerticalPosition)
                }
            },
        )
    }
}

@Composable
fun videoTapZone(
    isFullyVisible: Boolean,
    onToggleOverlay: () -> Unit,
) {
    // Nothing is drawn while the controls are visible; the overlay's scrim handles taps then.
    if (isFullyVisible) return
    val clickInteraction = remember {
        // Its own interaction source combined with a null indication means a tap on the video
        // shows no ripple.
        MutableInteractionSource()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = clickInteraction,
                indication = null,
                onClick = { onToggleOverlay() },
            )
    )
}

/**
 * setOverrideForType replaces any earlier override for the same track type with this group and
 * index. Text tracks are re-enabled on every call, including audio choices.
 */
fun selectTrackOverride(
    player: Player,
    group: Tracks.Group,
    trackIndex: Int,
) {
    player.trackSelectionParameters = player.trackSelectionParameters
        .buildUpon()
        .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, trackIndex))
        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
        .build()
}

/**
 * Moves subtitles vertically around their default spot; larger values lift them higher.
 */
@OptIn(UnstableApi::class)
fun applySubtitlePosition(
    subtitleView: SubtitleView,
    playerView: PlayerView,
    value: Float,
) {
    // Si el SubtitleView aún no tiene altura se usa la del PlayerView.
    val viewportHeight = subtitleView.height.takeIf { it > 0 } ?: playerView.height
    // 0.08 deja los subtítulos en su sitio; el desplazamiento queda entre -0.04 y 0.22 de la altura.
    val frac = (value - 0.08f).coerceIn(-0.04f, 0.22000001f)
    // A negative translation moves the view up. At a height of 1080 px, a value of 0.30 gives frac
    // 0.22 and −237.6 px, and 0.04 gives frac −0.04 and +43.2 px, moving the text down.
    subtitleView.translationY = -viewportHeight * frac
}

/**
 * Returns the theme's primary colour, so slider and spinner accents follow the active colour
 * scheme.
 */
@Composable
fun tealAccentColor(): Color = MaterialTheme.colorScheme.primary

/**
 * Returns the position on the whole timeline: the durations of all earlier windows plus the
 * position in the current one. A negative position counts as 0.
 */
fun ExoPlayer.getGlobalPosition(): Long {
    val currentTimeline = currentTimeline
    // With one window or none, the global and local positions are the same.
    if (currentTimeline.windowCount <= 1) {
        return currentPosition.takeIf { it >= 0L } ?: 0L
    }

    val window = Timeline.Window()
    var elapsed = 0L
    // Earlier windows with an unknown duration add nothing.
    for (i in 0 until currentMediaItemIndex) {
        currentTimeline.getWindow(i, window)
        if (window.durationMs != C.TIME_UNSET) {
            elapsed += window.durationMs.coerceAtLeast(0L)
        }
    }
    // With windows of 600000 and 900000 ms and playback 30000 ms into the second, this returns
    // 630000.
    return elapsed + (currentPosition.takeIf { it >= 0L } ?: 0L)
}

/**
 * True when any text group has at least one selected track.
 */
fun ExoPlayer.hasSelectedTextTrack(): Boolean = currentTracks.groups.any { group ->
    group.type == C.TRACK_TYPE_TEXT &&
        (0 until group.length).any { trackIndex -> group.isTrackSelected(trackIndex) }
}

/**
 * Maps a global position to a window and an offset inside it, the inverse of getGlobalPosition. A
 * negative target is clamped to 0 first.
 */
fun ExoPlayer.seekToGlobalPosition(positionMs: Long) {
    val currentTimeline = currentTimeline
    if (currentTimeline.windowCount <= 1) {
        seekTo(positionMs.coerceAtLeast(0L))
        return
    }

    val window = Timeline.Window()
    val target = positionMs.coerceAtLeast(0L)
    var elapsed = 0L
    for (i in 0 until currentTimeline.windowCount) {
        currentTimeline.getWindow(i, window)
        // Una ventana sin duración conocida abarca todo lo que queda.
        val windowEnd = if (window.durationMs != C.TIME_UNSET && window.durationMs > 0L) {
            elapsed + window.durationMs
        } else {
            Long.MAX_VALUE
        }
        // With windows of 600000 and 900000 ms, a target of 700000 passes the first window, whose
        // end is 600000, and seeks to window 1 at 100000. The last window takes any remainder.
        if (target < windowEnd || i == currentTimeline.windowCount - 1) {
            seekTo(i, (target - elapsed).coerceAtLeast(0L))
            return
        }
        elapsed = windowEnd
    }
}

/**
 * Finds the first group of the type that has a selected track, then its first selected index. It
 * returns the non-blank label, else the non-blank language, else null.
 */
fun ExoPlayer.selectedTrackLabel(trackType: Int): String? {
    val group = currentTracks.groups.firstOrNull { tracksGroup ->
        tracksGroup.type == trackType &&
            (0 until tracksGroup.length).any { trackIndex -> tracksGroup.isTrackSelected(trackIndex) }
    } ?: return null
    val trackIndex = (0 until group.length).firstOrNull { index -> group.isTrackSelected(index) } ?: return null
    val format = group.getTrackFormat(trackIndex)
    return format.label?.takeIf { !it.isBlank() } ?: format.language?.takeIf { !it.isBlank() }
}

/**
 * Uses the same group and track search as selectedTrackLabel, but returns only the non-blank
 * language, or null.
 */
fun ExoPlayer.selectedTrackLanguage(trackType: Int): String? {
    val group = currentTracks.groups.firstOrNull { tracksGroup ->
        tracksGroup.type == trackType &&
            (0 until tracksGroup.length).any { trackIndex -> tracksGroup.isTrackSelected(trackIndex) }
    } ?: return null
    val trackIndex = (0 until group.length).firstOrNull { index -> group.isTrackSelected(index) } ?: return null
    return group.getTrackFormat(trackIndex).language?.takeIf { !it.isBlank() }
}
