/*
 * Builds the player settings page. The stored subtitle style is read once from
 * PlayerSettingsStore, and the buffer lengths are read from the SubtitleSettingsStore preferences.
 * Both seed remembered states that go to VideoPlayerSettingsScreenContent, whose result draws the
 * page with the Scaffold's padding. Colours are kept as ARGB ints in colorOptions and
 * subtitleColors, while the UI state holds indexes into those lists. SectionHeader, SliderRow,
 * ColorPickerRow and VideoCacheSection are row building blocks; the cache section reads the used
 * size on IO and clears it after confirmation.
 */
@file:JvmName("VideoPlayerSettingsScreenKt")

package app.ui.settings

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.cache.MediaCacheProvider
import app.network3.PlayerSettingsStore
import app.sync.SubtitleSettingsStore
import com.dortedor.lovercast.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject

/** Subtitle text colours, as the ARGB ints the player draws with. */
@JvmField
val colorOptions: List<Int> =
    listOf(AndroidColor.WHITE, AndroidColor.YELLOW, 0xFF00C8A0.toInt(), AndroidColor.GREEN, AndroidColor.CYAN)

/** Subtitle background colours; the first, 0, draws no background, as the player reads it. */
val subtitleColors: List<Int> = listOf(0, AndroidColor.BLACK, AndroidColor.WHITE)

/**
 * The player's settings: subtitle style through the settings store, buffer lengths in the same
 * preferences file, and the video cache.
 */
@Composable
fun VideoPlayerSettingsScreen(onBack: () -> Unit) {
    val settings = koinInject<PlayerSettingsStore>()
    val preferences = koinInject<SubtitleSettingsStore>().prefs
    // Inside remember, get() runs only when the page enters composition, so later store writes
    // don't reseed the states.
    val stored = remember { settings.get() }
    // indexOf returns -1 for a colour not in its list, and coerceAtLeast(0) turns that into the
    // first entry. A null size gives 18f and a null alpha 0.5f. Missing buffer keys give 5 and 50
    // seconds, stored as ints and widened to floats for the sliders.
    val content = VideoPlayerSettingsScreenContent(
        settings,
        preferences,
        remember { mutableFloatStateOf(stored.subtitleSize ?: 18f) },
        remember { mutableIntStateOf(colorOptions.indexOf(stored.subtitleTextColor).coerceAtLeast(0)) },
        remember { mutableIntStateOf(subtitleColors.indexOf(stored.subtitleBgColorBase).coerceAtLeast(0)) },
        remember { mutableFloatStateOf(stored.subtitleBgAlpha ?: 0.5f) },
        remember { mutableFloatStateOf(preferences.getInt("video_buffer_seconds", 5).toFloat()) },
        remember { mutableFloatStateOf(preferences.getInt("video_buffer_max_seconds", 50).toFloat()) },
    )
    // The Scaffold's padding goes to the content so that it starts below the top bar.
    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        topBar = { AppTopBar(stringResource(R.string.ps_title), onBack, BackIconLambda2.INSTANCE) },
    ) { padding -> content(padding) }
}

/**
 * A section title in the primary colour, with the same 16dp horizontal inset as the rows.
 */
@Composable
fun SectionHeader(title: String) {
    Text(
        title,
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
    )
}

/** A labelled slider; [showTicks] off hides the step marks of long ranges. */
@Composable
fun SliderRow(
    label: String,
    value: Float,
    displayValue: String,
    description: String,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
    showTicks: Boolean = true,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label, color = MaterialTheme.colorScheme.onBackground)
            Text(displayValue, color = MaterialTheme.colorScheme.primary)
        }
        Text(description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        // With showTicks off, the tick colours are transparent, but the slider still snaps to its
        // steps.
        val colors = if (showTicks) SliderDefaults.colors()
        else SliderDefaults.colors(activeTickColor = Color.Transparent, inactiveTickColor = Color.Transparent)
        // onValueChangeFinished fires when a drag or tap ends, apart from the per-move
        // onValueChange.
        Slider(value, onValueChange, valueRange = valueRange, steps = steps, onValueChangeFinished = onValueChangeFinished, colors = colors)
    }
}

/** One swatch per colour; the selected one is ringed, and a tap hands its index on. */
@Composable
fun ColorPickerRow(label: String, colors: List<Int>, selectedIndex: Int, onColorSelected: (Int) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        Text(label, color = MaterialTheme.colorScheme.onBackground)
        Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            colors.forEachIndexed { index, argb ->
                val selected = index == selectedIndex
                // The first swatch gets a zero-width spacer and each later one 12dp, so the row
                // starts flush with its label.
                Spacer(Modifier.width(if (index == 0) 0.dp else 12.dp))
                // The ring is drawn on the full 36dp circle. The 4dp padding then insets the fill
                // to 28dp, leaving a gap inside the ring. The selected swatch gets a 3dp primary
                // ring and the others a 1dp grey one.
                Spacer(
                    Modifier.size(36.dp)
                        .border(if (selected) 3.dp else 1.dp, if (selected) MaterialTheme.colorScheme.primary else Color.Gray, CircleShape)
                        .padding(4.dp)
                        .background(Color(argb), CircleShape)
                        .selectable(selected) { onColorSelected(index) },
                )
            }
        }
    }
}

/** The video cache's used size and a confirmed clear. */
@Composable
internal fun VideoCacheSection(cacheProvider: MediaCacheProvider?) {
    // A null provider falls back to the Koin instance.
    val cache = cacheProvider ?: koinInject()
    val scope = rememberCoroutineScope()
    // The size shows 0 MB until the effect's read finishes.
    val usedMb = remember { mutableIntStateOf(0) }
    val confirm = remember { mutableStateOf(false) }
    // The effect is keyed on cache, so it reruns only when the instance changes. The Long is
    // divided by 1,048,576 and truncated, so 1,572,864 shows as 1 MB.
    LaunchedEffect(cache) {
        usedMb.intValue = withContext(Dispatchers.IO) { (CacheOperationLambda(0, cache)() as Long / (1024 * 1024)).toInt() }
    }
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("${usedMb.intValue} MB", Modifier.weight(1f), color = MaterialTheme.colorScheme.onBackground)
        OutlinedButton(onClick = { confirm.value = true }, content = CacheClearButtonLambda)
    }
    if (confirm.value) {
        AlertDialog(
            onDismissRequest = { confirm.value = false },
            title = { Text(stringResource(R.string.ps_cache_clear)) },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        // The size reset and the dialog close wait until the clear on IO returns.
                        // If the clear throws, neither runs and the dialog stays open.
                        withContext(Dispatchers.IO) { CacheOperationLambda(1, cache)() }
                        usedMb.intValue = 0
                        confirm.value = false
                    }
                }) { Text(stringResource(R.string.ps_cache_clear)) }
            },
            dismissButton = { TextButton(onClick = { confirm.value = false }) { Text(stringResource(R.string.common_cancel)) } },
        )
    }
}
