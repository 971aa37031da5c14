/*
 * Shows a movie poster preview inside an animated overlay: a tappable favorites row on top, the
 * poster image in the middle and, below it, either a loading spinner or a rating block. Favorite
 * state only changes the icon, the label text and the label colour. Taps anywhere on the row go to
 * onPreviewClick, and the loading state and most rating values come from the MoviePeekState.
 */
package app.ui.movies

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dortedor.lovercast.R
import app.model.Movie
import app.model.ReviewCounts
import app.catalog.MoviePeekState
import app.ui.common.RatingBlock
import app.ui.modifier.roundedCorner

/**
 * Poster preview with a favorites row and a rating block, shown in an animated overlay.
 */
@Composable
internal fun PosterPreviewOverlay(
    poster: Movie,
    uiState: MoviePeekState,
    isFavorite: Boolean,
    onPreviewClick: () -> Unit,
    rating: ReviewCounts,
    isVisible: Boolean,
) {
    // Content enters and leaves with AnimatedVisibility's default transitions whenever isVisible
    // changes.
    AnimatedVisibility(
        visible = isVisible,
    ) {
        // Caps the overlay at 280dp wide and centres each child, with 8dp between them.
        Column(
            modifier = Modifier.widthIn(max = 280.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Clip comes before background so the translucent fill follows the 8dp corners; only
            // the end gets padding, so the icon sits flush at the start and the text keeps 10dp
            // from the edge.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.Black.copy(alpha = 0.35f))
                    .clickable(onClick = onPreviewClick)
                    .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Uses the same handler as the row, so tapping the icon or the rest of the row has
                // one effect.
                IconButton(onClick = onPreviewClick, modifier = Modifier.size(44.dp)) {
                    PosterFavoriteIcon(isFavorite)(currentComposer, 0)
                }

                // Label and colour both follow isFavorite: teal accent when saved, white
                // otherwise.
                Text(
                    text = stringResource(
                        if (isFavorite) R.string.vod_save_in_favorites
                        else R.string.vod_save_to_favorites,
                    ),
                    color = if (isFavorite) tealAccentColor() else Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                )

            }

            // A fixed 160dp width with a 2:3 ratio gives a 240dp-tall poster frame.
            Box(
                modifier = Modifier
                    .width(160.dp)
                    .aspectRatio(2f / 3f)
                    .shadow(16.dp, RoundedCornerShape(16.dp))
                    .roundedCorner(16f),
            ) {
                // Crop scales the image to fill the frame and cuts off the overflow rather than
                // letterboxing.
                AsyncImage(
                    model = poster.posterUrl,
                    contentDescription = poster.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )

            }

            // While loading, the spinner takes the rating block's place.
            if (uiState.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .size(32.dp),
                    color = tealAccentColor(),
                    strokeWidth = 3.dp,
                )
            } else {
                // All values except the critic review counts come from uiState; those come from
                // the rating parameter.
                RatingBlock(
                    imdbScore = uiState.imdbRating,
                    imdbVotes = uiState.imdbVotes,
                    faScore = uiState.faRating,
                    faVotes = uiState.faVotes,
                    criticReviews = rating,
                    faUnavailable = uiState.faUnavailable,
                    lovercastRating = uiState.proReviewsNeutral,
                )
            }
        }
    }
}
