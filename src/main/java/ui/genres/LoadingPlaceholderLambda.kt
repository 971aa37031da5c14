package ui.genres

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

// --- Placeholder shown while poster image is loading ---
object LoadingPlaceholderLambda {
    /**
     * The loading state is ignored, so every loading phase shows the same poster fallback.
     */
    @Composable
    operator fun SubcomposeAsyncImageScope.invoke(loading: AsyncImagePainter.State.Loading) {
        PosterFallback()
    }
}
