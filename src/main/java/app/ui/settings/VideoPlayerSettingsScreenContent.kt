/*
 * Builds the player settings screen as one scrolling column. A subtitle section holds size, text
 * color, background color and background opacity, and a video section holds a cache block and two
 * buffer sliders. Every control reads and writes the state holders passed in, so the caller owns
 * the current values and the screen recomposes when they change. Sliders update state on each drag
 * step but persist only when the drag ends. Subtitle values go through PlayerSettingsStore and
 * buffer values go straight to SharedPreferences under fixed keys. Color pickers persist at once
 * on tap.
 */
package app.ui.settings

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R
import kotlin.math.roundToInt
import app.network3.PlayerSettingsStore

/**
 * Holds no UI state of its own, since every MutableState comes from the caller. settings and
 * preferences are the only two places values are written back to.
 */
class VideoPlayerSettingsScreenContent(
    val settings: PlayerSettingsStore,
    val preferences: SharedPreferences,
    val subtitleSize: MutableFloatState,
    val textColorIndex: MutableIntState,
    val bgColorIndex: MutableIntState,
    val bgOpacity: MutableFloatState,
    val bufferSeconds: MutableFloatState,
    val maxBufferSeconds: MutableFloatState,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(
        innerPadding: PaddingValues,
    ) {
        // Padding is applied before verticalScroll, so the scrolling viewport sits inside the
        // insets instead of scrolling beneath them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SectionHeader(stringResource(R.string.ps_section_subtitles))

            // 21 inner steps over 10..32 give 23 stops, one per whole sp, so roundToInt shows
            // exactly the stop value. The store is written once on release, and it reads the
            // state's latest value rather than a value captured from the callback.
            SliderRow(
                label = stringResource(R.string.ps_subtitle_size),
                value = subtitleSize.floatValue,
                displayValue = stringResource(R.string.ps_value_sp, subtitleSize.floatValue.roundToInt()),
                description = stringResource(R.string.ps_subtitle_size_desc),
                valueRange = 10f..32f,
                steps = 21,
                onValueChange = { subtitleSize.floatValue = it },
                onValueChangeFinished = {
                    settings.setSubtitleSize(subtitleSize.floatValue)
                },
            )

            Spacer(Modifier.height(8.dp))
            HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)
            Spacer(Modifier.height(8.dp))

            // The tap first updates the selected index, so the row redraws, and then persists the
            // color at that index in colorOptions. idx must therefore stay within that list's
            // bounds.
            ColorPickerRow(
                label = stringResource(R.string.ps_text_color),
                colors = colorOptions,
                selectedIndex = textColorIndex.intValue,
                onColorSelected = { idx ->
                    textColorIndex.intValue = idx
                    settings.setSubtitleTextColor(colorOptions[idx])
                },
            )

            Spacer(Modifier.height(8.dp))
            HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)
            Spacer(Modifier.height(8.dp))

            // This picker indexes subtitleColors rather than colorOptions, so its stored index and
            // the color saved with it refer to a different list than the text color uses.
            ColorPickerRow(
                label = stringResource(R.string.ps_bg_color),
                colors = subtitleColors,
                selectedIndex = bgColorIndex.intValue,
                onColorSelected = { idx ->
                    bgColorIndex.intValue = idx
                    settings.setSubtitleBgColor(subtitleColors[idx])
                },
            )

            // The opacity slider is left out entirely while the first background entry is
            // selected. The stored alpha is not reset, so it returns unchanged when another color
            // is picked.
            if (bgColorIndex.intValue != 0) {
                // 19 inner steps over 0..1 give 21 stops spaced 0.05 apart. For example, 0.35 is
                // shown as 35 percent.
                SliderRow(
                    label = stringResource(R.string.ps_bg_opacity),
                    value = bgOpacity.floatValue,
                    displayValue = stringResource(
                        R.string.ps_value_percent,
                        (bgOpacity.floatValue * 100).roundToInt(),
                    ),
                    description = stringResource(R.string.ps_bg_opacity_desc),
                    valueRange = 0f..1f,
                    steps = 19,
                    onValueChange = { bgOpacity.floatValue = it },
                    onValueChangeFinished = {
                        settings.setSubtitleBgAlpha(bgOpacity.floatValue)
                    },
                )
            }

            Spacer(Modifier.height(18.dp))
            HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)
            Spacer(Modifier.height(18.dp))

            SectionHeader(stringResource(R.string.ps_section_video))

            VideoCacheSection(null)

            Spacer(Modifier.height(8.dp))
            HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)
            Spacer(Modifier.height(8.dp))

            // 28 inner steps over 1..30 give one stop per second. This value goes straight to
            // SharedPreferences rather than through settings; apply() writes in the background,
            // and roundToInt() stores the same whole second that is displayed.
            SliderRow(
                label = stringResource(R.string.ps_buffer),
                value = bufferSeconds.floatValue,
                displayValue = stringResource(R.string.ps_value_seconds, bufferSeconds.floatValue.roundToInt()),
                description = stringResource(R.string.ps_buffer_desc),
                valueRange = 1f..30f,
                steps = 28,
                false,
                onValueChange = { bufferSeconds.floatValue = it },
                onValueChangeFinished = {
                    preferences.edit().putInt("video_buffer_seconds", bufferSeconds.floatValue.roundToInt()).apply()
                },
            )

            Spacer(Modifier.height(8.dp))
            HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)
            Spacer(Modifier.height(8.dp))

            // 109 inner steps over 10..120 give 111 stops, one per whole second. Like the buffer
            // slider above, it is saved under its own key, and the two sliders do not bound each
            // other.
            SliderRow(
                label = stringResource(R.string.ps_buffer_max),
                value = maxBufferSeconds.floatValue,
                displayValue = stringResource(R.string.ps_value_seconds, maxBufferSeconds.floatValue.roundToInt()),
                description = stringResource(R.string.ps_buffer_max_desc),
                valueRange = 10f..120f,
                steps = 109,
                false,
                onValueChange = { maxBufferSeconds.floatValue = it },
                onValueChangeFinished = {
                    preferences.edit().putInt("video_buffer_max_seconds", maxBufferSeconds.floatValue.roundToInt()).apply()
                },
            )

            // The extra bottom space lets the last slider scroll clear of the screen edge.
            Spacer(Modifier.height(32.dp))
        }
    }
}
