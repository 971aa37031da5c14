/*
 * Draws the player's controls on top of the video as one stacked Box: a tap-catching gradient
 * scrim, a top bar, a central play/pause button, and either a full or a compact layout chosen by
 * expanded. The expanded layout adds a sleep-timer action and a vertical volume slider, and an
 * optional draggable bottom sheet lists categories and channels. A subtitle settings drawer
 * appears while showVolumeOverlay is true. Almost all state is held by the caller, and this code
 * writes straight into those holders: the details and sleep-dialog flags, volume, the sheet drag
 * offset, dragging flag and height, and the drawer flag. Box children draw in declaration order,
 * so later ones sit above earlier ones and receive taps first.
 */
package app.ui.player

import android.content.Context
import android.media.AudioManager
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.CategoryResult
import app.catalog.CatalogState
import app.catalog.ChannelsViewModel
import app.model.Channel2
import com.dortedor.lovercast.R
import kotlin.math.roundToInt

/**
 * Two flags drive play state and are read separately: isPlaying goes to ChannelIndicator and
 * isPlayingIcon picks the central icon. State parameters are read through .value or .intValue
 * inside the body, so changes made by the caller or by this overlay trigger recomposition.
 */
@Composable
fun AnimatedVisibilityScope.PlayerOverlayContent2(
    isPlaying: Boolean,
    channel: Channel2?,
    title: String,
    subtitle: MutableState<String>,
    showBottomSheet: Boolean,
    firstRowState: State<CategoryResult>,
    secondRowState: State<CatalogState>,
    onTagSelected: (String) -> Unit,
    viewModel: ChannelsViewModel,
    expanded: Boolean,
    onBack: () -> Unit,
    onPlaybackAction: () -> Unit,
    onCollapse: (() -> Unit)?,
    onOverlayClick: () -> Unit,
    onPlayPauseClick: () -> Unit,
    isLoading: Boolean,
    isPlayingIcon: Boolean,
    progress: Float,
    subtitleColorIndex: Int,
    positionMs: Int,
    speed: Float,
    onSeek: (Float) -> Unit,
    onSpeedChange: (Float) -> Unit,
    onRewind: (Int) -> Unit,
    onForward: (Int) -> Unit,
    detailsExpanded: MutableState<Boolean>,
    sleepTimerMinutes: MutableState<Int?>,
    showSleepTimerDialog: MutableState<Boolean>,
    maxVolume: Int,
    audioManager: AudioManager,
    context: Context,
    volume: MutableIntState,
    bottomHeightPx: MutableIntState,
    sheetOffsetY: State<Float>,
    isSheetDragging: MutableState<Boolean>,
    sheetDragOffset: MutableFloatState,
    sheetMaxOffset: State<Float>,
    chaptersListState: LazyListState,
    tagsListState: LazyListState,
    selectedCategory: State<String?>,
    showVolumeOverlay: MutableState<Boolean>,
) {
    Box(Modifier.fillMaxSize()) {
        // The scrim is first, so it only gets taps that no later child takes, and forwards them to
        // onOverlayClick without a ripple. The gradient darkens the top 30% and the bottom 35% of
        // the screen (stops 0.65 to 1.0) behind the white text and icons, and leaves the middle
        // clear.
        Box(
            Modifier.fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0f to Color.Black.copy(alpha = 0.6f),
                        0.30f to Color.Transparent,
                        0.65f to Color.Transparent,
                        1.0f to Color.Black.copy(alpha = 0.88f)
                    )
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onOverlayClick
                )
        )
        // Top bar: back (si expandido) + LIVE + título + subtítulo + iconos
        Row(
            Modifier
                .fillMaxWidth()
                .align(Alignment.TopStart)
                .padding(horizontal = 4.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In expanded mode the title takes weight(1f), so it absorbs the remaining width and
            // ends with an ellipsis, while the subtitle keeps its natural width beside the
            // actions.
            if (expanded) {
                IconButton(onClick = onBack) { BackIcon() }
                ChannelIndicator(channel, isPlaying, onPlaybackAction)
                LivePill()
                Spacer(Modifier.width(8.dp))
                Text(
                    title,
                    modifier = Modifier.weight(1f).padding(horizontal = 4.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    subtitle.value,
                    modifier = Modifier.padding(end = 6.dp),
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
                // This overlay only ever sets detailsExpanded to true; clearing it is left to
                // whoever reads that state.
                TopBarActions { detailsExpanded.value = true }
            } else {
                // In compact mode the indicator and pill stay grouped at the start, and the
                // weighted spacer pushes the actions to the far end; title and subtitle are
                // omitted here.
                Row(
                    Modifier.padding(start = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ChannelIndicator(channel, isPlaying, onPlaybackAction)
                    LivePill()
                }
                Spacer(Modifier.weight(1f))
                TopBarActions { detailsExpanded.value = true }
            }
        }

        // Centro: botón play/pause grande
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val c = Color.White
            // A 72dp translucent circle whose whole area is the play/pause hit target, with no
            // ripple.
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(c.copy(alpha = 0.2f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onPlayPauseClick() }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // isLoading wins over isPlayingIcon: while loading, the spinner replaces the icon
                // whatever the play state is.
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(36.dp), color = c)
                } else {
                    Icon(
                        if (isPlayingIcon) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        contentDescription = stringResource(if (isPlayingIcon) R.string.common_pause else R.string.common_play),
                        modifier = Modifier.size(40.dp),
                        tint = c
                    )
                }
            }

            // Debajo del botón central: acciones (sleep timer)
            if (expanded) {
                Spacer(modifier = Modifier.height(28.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(56.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // When a timer is set, for example 15 minutes, the label uses the formatted
                    // string with 15 and the icon turns teal. With null it falls back to the plain
                    // label in white. Tapping only raises the dialog flag.
                    OverlayAction(
                        icon = {
                            TimerIconContent(sleepTimerMinutes)
                        },
                        label = if (sleepTimerMinutes.value != null) stringResource(R.string.player_sleep_timer_min, sleepTimerMinutes.value!!) else stringResource(R.string.player_sleep_timer),
                        tint = if (sleepTimerMinutes.value != null) TealAccentColor() else Color.White,
                        onClick = { showSleepTimerDialog.value = true }
                    )
                }
            }
        }

        // Slider lateral derecho de volumen
        if (expanded) {
            Column(
                Modifier.align(Alignment.CenterEnd).padding(end = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    Icons.AutoMirrored.Filled.VolumeUp,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
                Box(
                    modifier = Modifier.height(140.dp).width(32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The slider works in the 0..1 range: volume 7 of maxVolume 15 shows 0.467. On
                    // change, f * maxVolume is truncated by toInt, so 0.5 gives 7.5 and then 7,
                    // and the top step is reached only at f = 1. Flag 0 sets the music stream
                    // without showing the system volume UI, and the state is updated afterwards so
                    // the thumb follows. requiredWidth(140.dp) overrides the parent's 32dp width,
                    // and rotate(-90f) turns the track upright with the low end at the bottom,
                    // matching VolumeUp above and VolumeOff below.
                    Slider(
                        value = volume.intValue.toFloat() / maxVolume,
                        onValueChange = { f ->
                            val newVol = (f * maxVolume).toInt()
                            audioManager.setStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                newVol,
                                0
                            )
                            volume.intValue = newVol
                        },
                        modifier = Modifier.requiredWidth(140.dp).rotate(-90f).semantics {
                            // context.getString is used here because the semantics block is not
                            // composable, so stringResource cannot be called inside it.
                            contentDescription = context.getString(R.string.player_volume)
                        },
                        colors = SliderDefaults.colors(
                            thumbColor = Color.White,
                            activeTrackColor = TealAccentColor(),
                            inactiveTrackColor = Color.White.copy(alpha = 0.3f)
                        )
                    )
                }
                Icon(
                    Icons.AutoMirrored.Filled.VolumeOff,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
            }
        }

        // Barra inferior arrastrable en vertical
        if (showBottomSheet) {
            // onSizeChanged reports the sheet's measured height in pixels to the caller through
            // bottomHeightPx. The lambda form of offset reads sheetOffsetY during placement, so
            // moving the sheet does not recompose this content. draggable comes after offset, so
            // the touch area moves with the sheet.
            Column(
                Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .onSizeChanged { bottomHeightPx.intValue = it.height }
                    .offset { IntOffset(0, sheetOffsetY.value.roundToInt()) }
                    .draggable(
                        orientation = Orientation.Vertical,
                        state = rememberDraggableState { delta ->
                            isSheetDragging.value = true
                            // A downward drag gives a positive delta. The running offset is
                            // clamped to [0, sheetMaxOffset], so 0 is fully open and the maximum
                            // is fully pushed down. Example: with a maximum of 300, offset 280
                            // plus a delta of 40 stops at 300.
                            val newOffset = (sheetDragOffset.floatValue + delta).coerceIn(0f, sheetMaxOffset.value)
                            // On release the snap uses a strict greater-than against half the
                            // maximum. With a maximum of 300, a release at 151 goes to 300, while
                            // one at exactly 150 returns to 0.
                            sheetDragOffset.floatValue = newOffset
                        },
                        onDragStopped = {
                            isSheetDragging.value = false
                            // Al soltar, se ajusta a abierto o cerrado según la mitad del recorrido
                            sheetDragOffset.floatValue =
                                if (sheetDragOffset.floatValue > sheetMaxOffset.value / 2) sheetMaxOffset.value else 0f
                        }
                    )
                    .background(Color.Black.copy(alpha = 0.82f))
            ) {
                // A 24dp-tall strip holding a 36x4dp pill that marks the drag handle; the drag
                // itself is handled by the whole Column.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        Modifier
                            .size(36.dp, 4.dp)
                            .background(Color.White.copy(alpha = 0.35f), CircleShape)
                    )
                }
                // Any state other than CategoryResult.Success, such as loading or an error, yields
                // an empty list, so the row renders with no items instead of failing.
                val chaptersList = (firstRowState.value as? CategoryResult.Success)?.categories
                    ?: emptyList()

                // The list state comes from the caller, so the scroll position survives while
                // showBottomSheet drops this sheet out of composition.
                LazyRow(
                    state = chaptersListState,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 8.dp)
                ) { ChapterRowContent(chaptersList, viewModel, selectedCategory, expanded) }

                HorizontalDivider(
                    color = Color.White.copy(alpha = 0.08f)
                )

                // Same fallback as for the chapters: any non-Success CatalogState gives an empty
                // channel row.
                val candidates = (secondRowState.value as? CatalogState.Success)?.channels
                    ?: emptyList()

                // spacedBy with CenterHorizontally keeps 8dp gaps and centers the items when they
                // don't fill the row's width.
                LazyRow(
                    state = tagsListState,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    contentPadding = PaddingValues(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
                ) {
                    TagRowContent(
                        items = candidates,
                        channel = channel,
                        viewModel = viewModel,
                        onTagSelected = onTagSelected
                    )
                }
            }
        }
        // This scrim is declared after everything above, so while it shows it covers the whole
        // overlay and takes its taps. Any tap on it clears showVolumeOverlay, which removes both
        // this layer and the drawer.
        if (showVolumeOverlay.value) {
            // Drawer derecho con fondo
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.18f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { showVolumeOverlay.value = false }
                    )
            )
            // The drawer is pinned to the end edge at a fixed 340dp and uses the theme background
            // at 96% opacity, so it keeps the app's colors instead of the white-on-black overlay.
            Box(
                Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .requiredWidth(340.dp)
                    .background(MaterialTheme.colorScheme.background.copy(alpha = 0.96f))
            ) {
                // Progress, position, speed, subtitle color and the seek, speed and skip callbacks
                // are passed through unchanged; this overlay keeps none of them itself.
                SubtitleSettingsDrawerContent(
                    progress = progress,
                    subtitleColorIndex = subtitleColorIndex,
                    positionMs = positionMs,
                    speed = speed,
                    onSeek = onSeek,
                    onSpeedChange = onSpeedChange,
                    onRewind = onRewind,
                    onForward = onForward,
                )
            }
        }
        // Compact mode leaves the subtitle out of the top bar, so it appears here at the
        // bottom-left in a slightly larger 15sp.
        if (!expanded) {
            // Subtítulo anclado en la esquina inferior izquierda
            Text(
                modifier = Modifier.align(Alignment.BottomStart).padding(start = 14.dp, bottom = 14.dp),
                text = subtitle.value,
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // The button appears only in compact mode and only when a callback is supplied; passing
        // null for onCollapse hides it entirely.
        if (!expanded && onCollapse != null) {
            IconButton(
                onClick = onCollapse,
                modifier = Modifier.align(Alignment.BottomEnd).padding(4.dp)
            ) {
                ExpandIcon()
            }
        }
    }
}
