/*
 * Error-state slot content for an async poster image, which draws the shared poster fallback in
 * place of the image.
 */
package ui.genres

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

object GenresErrorPainterLambda {

    @Composable
    operator fun invoke(scope: SubcomposeAsyncImageScope, it: AsyncImagePainter.State.Error) {
        PosterFallback()
    }
}
