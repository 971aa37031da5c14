/*
 * Loading-state slot content for an async poster image, which draws the poster fallback until the
 * image arrives.
 */
package ui.genres

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

object GenresLoadingPainterLambda {

    @Composable
    operator fun invoke(scope: SubcomposeAsyncImageScope, it: AsyncImagePainter.State.Loading) {
        PosterFallback()
    }
}
