/*
 * Renders one subtitle colour picker row inside a lazy list item, choosing the picker and palette
 * by variant. Variants 0 and 1 use the settings ColorPickerRow with its text and background
 * palettes. Variants 2 and above use the video subtitleColorPickerRow. The selected index and the
 * callback pass through unchanged.
 */
package app.ui.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.settings.ColorPickerRow
import app.ui.settings.colorOptions
import app.ui.settings.subtitleColors as subtitleColorOptions
import app.video.subtitleBackgroundColors
import app.video.subtitleColorPickerRow
import app.video.subtitleColors
import com.dortedor.lovercast.R

/**
 * Fila de selección de color de los ajustes de subtítulos.
 * `variant`: 0 = color de texto, 1 = color de fondo (reproductor); 2 = color de texto,
 * 3 = color de fondo (reproductor de video).
 */
internal class ListTab(
    private val selectedColor: Int,
    private val variant: Int,
    private val onColorSelect: (Int) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Any variant other than 0, 1 or 2, negative values included, falls to the
        // background-colour branch, so 5 acts like 3.
        when (variant) {
            0 -> ColorPickerRow(
                label = stringResource(R.string.ps_text_color),
                colors = colorOptions,
                selectedIndex = selectedColor,
                onColorSelected = onColorSelect,
            )

            // The settings subtitleColors is imported under the alias subtitleColorOptions, so it
            // does not clash with the video subtitleColors used for variant 2.
            1 -> ColorPickerRow(
                label = stringResource(R.string.ps_bg_color),
                colors = subtitleColorOptions,
                selectedIndex = selectedColor,
                onColorSelected = onColorSelect,
            )

            2 -> subtitleColorPickerRow(
                title = stringResource(R.string.ps_text_color),
                options = subtitleColors,
                selectedColor = selectedColor,
                onColorSelected = onColorSelect,
            )

            else -> subtitleColorPickerRow(
                title = stringResource(R.string.ps_bg_color),
                options = subtitleBackgroundColors,
                selectedColor = selectedColor,
                onColorSelected = onColorSelect,
            )
        }
    }
}
