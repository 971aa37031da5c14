/*
 * Builds a centred column, at most 280dp wide, for a series preview: a favourite toggle row, the
 * poster image, then either a spinner or the rating block. Favourite state and clicks are owned by
 * the caller: the row only reflects isFavorite and reports taps through onFavoriteClick. peekState
 * decides whether ratings can be shown yet. While isLoading is true, the spinner takes the place
 * of the whole rating block.
 */
package app.ui.series

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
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
import app.model.ReviewCounts
import app.model.Series
import app.catalog.SeriesPeekState
import app.ui.common.RatingBlock

/**
 * Mini preview del poster de la serie.
 * Compone favorito + poster + IMDb/FA en columna.
 */
@Composable
fun AnimatedVisibilityScope.SeriesPosterPreviewOverlay(
    series: Series,
    isFavorite: Boolean,
    peekState: SeriesPeekState,
    peek: ReviewCounts,
    onFavoriteClick: () -> Unit
) {
    Column(
        modifier = Modifier.widthIn(max = 280.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val urlPost = series.posterUrl
        // The whole row is clickable with the same callback as the icon button, so tapping the
        // label also toggles the favourite. The 44dp button handles taps on its own area.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(Color.Black.copy(alpha = 0.35f))
                .clickable(onClick = onFavoriteClick)
                .padding(end = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            IconButton(
                onClick = onFavoriteClick,
                modifier = Modifier.size(44.dp)
            ) {
                PosterFavoriteIcon(isFavorite)(currentComposer, 0)
            }
            // Label and colour follow isFavorite: the teal accent with the saved-in-favourites
            // text when set, and white with the save-to-favourites text when not.
            Text(
                text = if (isFavorite) {
                    stringResource(R.string.vod_save_in_favorites)
                } else {
                    stringResource(R.string.vod_save_to_favorites)
                },
                color = if (isFavorite) TealAccent else Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // A width of 160dp at a 2:3 ratio gives a 240dp-tall poster. The shadow is applied before
        // the clip, so the clip trims the image without cutting off the shadow.
        Box(
            modifier = Modifier
                .width(160.dp)
                .aspectRatio(2f / 3f)
                .shadow(16.dp, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Crop scales the image to cover the whole 160x240dp box and trims any overflow
            // instead of leaving empty bands.
            AsyncImage(
                model = urlPost,
                contentDescription = series.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // While the peek is loading, a 32dp spinner with 12dp vertical padding, 56dp tall in all,
        // stands in for the ratings.
        if (peekState.isLoading) {
            androidx.compose.material3.CircularProgressIndicator(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .size(32.dp),
                color = TealAccent,
                strokeWidth = 3.dp
            )
        } else {
            // Scores, vote counts and the FA-unavailable flag come straight from peekState, and
            // the critic review counts come from peek.
            RatingBlock(
                imdbScore = peekState.imdbRating,
                imdbVotes = peekState.imdbVotes,
                faScore = peekState.faRating,
                faVotes = peekState.faVotes,
                criticReviews = peek,
                faUnavailable = peekState.faUnavailable,
                lovercastRating = peekState.imdbPopularity
            )
        }
    }
}
