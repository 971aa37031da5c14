/*
 * Draws a poster from a URL with Coil, filling its parent and cropping to cover it without
 * distortion.
 */
package ui.catalog

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

@Composable
private fun PosterImage(url: String?) {

    // A null contentDescription marks the image as decorative for accessibility services.
    AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier.Companion.fillMaxSize(),
            contentScale = ContentScale.Crop
    )
}
