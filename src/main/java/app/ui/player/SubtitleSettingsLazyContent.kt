package app.ui.player

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Contenido lazy de los ajustes de subtítulos: tamaño, color de texto, color de fondo y,
 * cuando el índice del color de fondo no es 0, la opacidad del fondo.
 */
class SubtitleSettingsLazyContent(
    private val bgColorIndex: Int,
    private val sizeFraction: Float,
    private val sizeChanged: (Float) -> Unit,
    private val textColorIndex: Int,
    private val textColorSelect: (Int) -> Unit,
    private val bgColorSelect: (Int) -> Unit,
    private val opacityValue: Float,
    private val opacityChanged: (Float) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Every item has a fixed, distinct key, so the rows after it keep their identity when the
     * opacity pair is added or removed.
     */
    override fun invoke(p1: LazyListScope) {
        p1.item(key = "size", content = UserCardComponents(sizeFraction, sizeChanged, variant = 0))
        p1.item(key = "divider-text", content = DividerText)
        p1.item(key = "text-color") { ListTab(textColorIndex, variant = 0, onColorSelect = textColorSelect)(this) }
        p1.item(key = "divider-bg", content = DividerBg)
        p1.item(key = "background-color") { ListTab(bgColorIndex, variant = 1, onColorSelect = bgColorSelect)(this) }
        // Background index 0 never gets an opacity slider. The spacer and the slider appear only
        // for any other index.
        if (bgColorIndex != 0) {
            p1.item(key = "space-bg-alpha", content = SpaceBgAlpha)
            p1.item(key = "background-opacity", content = UserCardComponents(opacityValue, opacityChanged, variant = 1))
        }
        p1.item(key = "bottom-space", content = BottomSpace)
    }
}
