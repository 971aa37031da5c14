package app.favorites.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.roundedCorners
import app.model.EpisodeProgress
import app.model.Movie
import app.model.MovieProgress
import app.model.Series
import app.sync.CacheStore
import app.ui.movies.RatingBadge
import coil.compose.AsyncImage
import ui.catalog.AppTheme

// The theme colours, model fields and poster cards the favourites' rows and tiles name.

/** The accent of the playing channel's row. */
@Composable
fun primaryAccent(): Color = MaterialTheme.colorScheme.primary

/** The wash behind the playing channel's tile. */
@Composable
fun highlightColor(): Color = MaterialTheme.colorScheme.primary

/** The colour of a row's second lines. */
val SubtleTextColor: Color get() = AppTheme.textSecondary

val MovieProgress.isCompleted: Boolean get() = isCompleted()

val MovieProgress.progressFraction: Float get() = progressFraction()

val EpisodeProgress.isCompleted: Boolean get() = isCompleted()

/** The key of a movie's tile: its id. */
val Movie.stableKey: String get() = id

/** The line under a movie's tile: its genre. */
val Movie.group: String get() = genre

/** The line under a series' tile: its year. */
val Series.subtitle: String get() = year

fun CacheStore.episodeIdsOf(seriesId: String): List<String> = getEpisodeIds(seriesId)

/** A movie row's poster: its rating badge and watched bar; once marked, a button moves the movie to the top. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MoviePosterThumb(
    posterUrl: String, movieName: String, modifier: Modifier, isSelected: Boolean, rating: String, progress: Float?,
    cornerRadius: Dp, onClick: () -> Unit, onLongClick: () -> Unit, onPremiereClick: () -> Unit,
) {
    Poster(posterUrl, movieName, modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick), cornerRadius, progress) {
        RatingBadge(rating, Modifier.align(Alignment.TopEnd))
        if (isSelected) {
            Shade {
                @Suppress("UNCHECKED_CAST")
                IconButton(onClick = onPremiereClick, content = MoveToTopIconLambda.instance as @Composable () -> Unit)
            }
        }
    }
}

/** A series tile: once selected, its poster is shaded under a remove button. */
@Composable
fun DeletablePosterCard(
    imageUrl: String, title: String, selected: Boolean, subtitle: String, progress: Float?, cornerRadius: Dp,
    onClick: () -> Unit, onLongClick: () -> Unit, modifier: Modifier,
) = PosterTile(imageUrl, title, modifier, selected, subtitle, progress, cornerRadius, onClick, onLongClick)

/** A movie tile: once selected, its poster is shaded under a remove button. */
@Composable
fun ContentMovieCardTv(
    imageUrl: String, title: String, modifier: Modifier, isSelected: Boolean, secondaryText: String, progressFraction: Float?,
    cornerRadius: Dp, onClick: () -> Unit, onLongClick: () -> Unit,
) = PosterTile(imageUrl, title, modifier, isSelected, secondaryText, progressFraction, cornerRadius, onClick, onLongClick)

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PosterTile(
    imageUrl: String, title: String, modifier: Modifier, selected: Boolean, subtitle: String, progress: Float?, cornerRadius: Dp,
    onClick: () -> Unit, onRemove: () -> Unit,
) {
    Column(modifier.padding(4.dp)) {
        Poster(imageUrl, title, Modifier.fillMaxWidth().combinedClickable(onClick = onClick), cornerRadius, progress) {
            if (selected) {
                Shade {
                    @Suppress("UNCHECKED_CAST")
                    IconButton(onClick = onRemove, content = RemoveFavoriteIconLambda.instance as @Composable () -> Unit)
                }
            }
        }
        Text(title, color = MaterialTheme.colorScheme.onBackground, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (subtitle.isNotBlank()) Text(subtitle, color = SubtleTextColor, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** A 2:3 poster with its watched fraction as a bar along the bottom (none when [progress] is null). */
@Composable
private fun Poster(url: String, title: String, modifier: Modifier, cornerRadius: Dp, progress: Float?, overlay: @Composable BoxScope.() -> Unit) {
    Box(modifier.aspectRatio(2f / 3f).roundedCorners(cornerRadius).background(AppTheme.posterPlaceholder)) {
        AsyncImage(url, title, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        if (progress != null) {
            LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth().height(3.dp).align(Alignment.BottomCenter))
        }
        overlay()
    }
}

@Composable
private fun BoxScope.Shade(content: @Composable () -> Unit) {
    Box(Modifier.matchParentSize().background(Color.Black.copy(alpha = 0.7f)), contentAlignment = Alignment.Center) { content() }
}
