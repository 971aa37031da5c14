/*
 * Draws one row of the subtitle settings drawer, chosen by `caseIndex`. Cases 0 and 1 use
 * `SliderRow`, and case 2 and above use `subtitleSliderRow`. The value is shown formatted and
 * passed through unchanged. Every move goes straight to `onValueChange`.
 */
package app.ui.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.settings.SliderRow
import app.video.subtitleSliderRow
import com.dortedor.lovercast.R
import kotlin.math.roundToInt

// Cada caso es una fila del cajon de ajustes de subtitulos (0-1: player, 2-4: video).
@Composable
internal fun LazyItemScope.SubtitleSettingsItemContent(
    caseIndex: Int,
    value: Float,
    onValueChange: (Float) -> Unit,
) {
    // Any index other than 0 to 3, including negative ones, falls through to the subtitle height
    // row.
    when (caseIndex) {
        0 -> {
            // If `steps` works as in the Compose Slider, 21 steps over 10 to 32 give 23 stops, one
            // per whole sp. The empty `onValueChangeFinished` means only `onValueChange` reports
            // anything.
            SliderRow(
                label = stringResource(R.string.ps_subtitle_size),
                value = value,
                displayValue = "${value.roundToInt()} sp",
                description = stringResource(R.string.player_subtitle_size_desc),
                valueRange = 10f..32f,
                steps = 21,
                onValueChange = onValueChange,
                onValueChangeFinished = {},
            )
        }
        1 -> {
            // If `steps` works as in the Compose Slider, 19 steps over 0 to 1 give stops every
            // 0.05. For example, 0.35 is shown as "35%".
            SliderRow(
                label = stringResource(R.string.ps_bg_opacity),
                value = value,
                displayValue = "${(value * 100f).roundToInt()}%",
                description = stringResource(R.string.player_bg_opacity_desc),
                valueRange = 0f..1f,
                steps = 19,
                onValueChange = onValueChange,
                onValueChangeFinished = {},
            )
        }
        // Same range and steps as case 0, but the label comes from a format resource instead of a
        // literal "sp" suffix.
        2 -> {
            subtitleSliderRow(
                title = stringResource(R.string.ps_subtitle_size),
                value = value,
                valueText = stringResource(R.string.ps_value_sp, value.roundToInt()),
                helper = stringResource(R.string.ps_subtitle_size_desc),
                range = 10f..32f,
                steps = 21,
                onValueChange = onValueChange,
            )
        }
        // Same range and percent scaling as case 1, formatted through the `ps_value_percent`
        // resource.
        3 -> {
            subtitleSliderRow(
                title = stringResource(R.string.ps_bg_opacity),
                value = value,
                valueText = stringResource(R.string.ps_value_percent, (value * 100f).roundToInt()),
                helper = stringResource(R.string.ps_bg_opacity_desc),
                range = 0f..1f,
                steps = 19,
                onValueChange = onValueChange,
            )
        }
        else -> {
            // If `steps` works as in the Compose Slider, 12 steps over 0.04 to 0.30 give 14 stops
            // spaced 0.02 apart. For example, 0.10 is shown as "10%".
            subtitleSliderRow(
                title = stringResource(R.string.vp_subtitle_height),
                value = value,
                valueText = stringResource(R.string.ps_value_percent, (value * 100f).roundToInt()),
                helper = stringResource(R.string.vp_subtitle_height_desc),
                range = 0.04f..0.30f,
                steps = 12,
                onValueChange = onValueChange,
            )
        }
    }
}
