/*
 * Draws a full-width 8 dp progress bar by placing a SeriesTeal box inside a translucent track.
 */
package app.ui.series

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Barra de progreso: pista blanca translúcida con la parte completada rellena según [progress].
 */
@Composable
internal fun LazyItemScope.DividerItem(progress: Float) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(Color.White.copy(alpha = 0.15f))
    ) {
        // The inner box takes the full 8 dp height of the track and the fraction of its width
        // given by progress. For example, 0.25 fills a quarter of the bar.
        Box(
            Modifier
                .fillMaxHeight()
                .fillMaxWidth(progress)
                .background(SeriesTeal)
        )
    }
}
