/*
 * Renders a 320 dp-tall series header image that stays invisible until it has loaded and then
 * fades in. A visibility flag keyed on the chosen URL drives an animated alpha. The loader's state
 * callback sets that flag on success, and a gradient box is drawn over the image's lower edge.
 */
package app.ui.series

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.model.Series
import app.ui.common.OverscrollFling
import app.ui.movies.PointerGestureHandler
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest

/**
 * Poster: imagen a lo ancho que aparece con un fundido al cargar y gradiente de acento en la parte inferior.
 */
@Composable
internal fun LazyItemScope.SeriesPosterItem(
    series: Series,
    onClick: OverscrollFling,
    accentColor: Color
) {
    // The pointer handler is keyed on onClick, so gesture detection restarts whenever a different
    // onClick is passed.
    Box(
        Modifier
            .fillMaxWidth()
            .height(320.dp)
            .pointerInput(onClick, PointerGestureHandler(onClick, 2))
    ) {
        // A blank backdropUrl, empty or whitespace only, falls back to posterUrl.
        val imageUrl = series.backdropUrl.ifBlank { series.posterUrl }
        // Because the flag is keyed on imageUrl, switching to another URL resets it to false and
        // the new image fades in again.
        val isVisible = remember(imageUrl) { mutableStateOf(false) }
        // The alpha moves between 0 and 1 over 300 ms whenever the flag changes.
        val animatedAlpha by animateFloatAsState(
            (if (isVisible.value) 1.0f else 0.0f),
            tween(300),
            label = "posterFade"
        )
        // Only a Success state sets the flag. While loading, or after an error, alpha stays at 0
        // and the box shows only the gradient. The callback is remembered per flag, so it is not
        // recreated on every recomposition.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .build(),
            contentDescription = series.name,
            modifier = Modifier.fillMaxSize().alpha(animatedAlpha),
            onState = remember(isVisible) {
                { state: AsyncImagePainter.State ->
                    if (state is AsyncImagePainter.State.Success) {
                        // Nothing resets the flag to false while imageUrl stays the same, so the
                        // image remains fully visible once it has loaded.
                        isVisible.value = true
                    }
                }
            },
            contentScale = ContentScale.Crop
        )
        // Drawn after the image, this 80 dp strip sits on top of it, fading from transparent to
        // accentColor at the bottom edge.
        Box(
            Modifier
                .fillMaxWidth()
                .height(80.dp)
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, accentColor)
                    )
                )
        )
    }
}
