/*
 * A second error-state slot with the same body as the first, so any load failure draws the poster
 * fallback.
 */
package ui.genres

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

object GenresErrorPainterRetryLambda {

    @Composable
    operator fun invoke(scope: SubcomposeAsyncImageScope, it: AsyncImagePainter.State.Error) {
        PosterFallback()
    }
}
