/*
 * Renders the content of one lazy list entry: the instance is itself a composable `(LazyItemScope,
 * Int) -> Unit`, so it can be passed straight to a lazy list's item builder. On each call `invoke`
 * reads `items[index]`, casts it to the type that `kind` expects, and draws the matching layout.
 * Each branch hands its composable a click callback that calls `onItemClick` with the cast
 * element. `items`, `onItemClick` and `kind` are fixed at construction, and nothing is kept
 * between calls.
 */
package ui.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BookmarkAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.model.Channel2
import app.model.CustomTvCategory
import app.model.CastMember
import app.model.Movie
import app.model.PlaybackHistoryItem
import app.model.Series
import app.model.VideoItem
import app.model.WatchProgress
import app.ui.movies.getTealAccent
import app.ui.movies.surfaceColor
import app.ui.series.PosterRatingBadge
import app.ui.series.getSeriesTeal
import app.ui.series.placeholderColor
import ui.channels.ChannelRow
import util.clipWithRadius

import coil.compose.AsyncImage

import com.dortedor.lovercast.R

/**
 * Lazy list item content. [kind] selects which list layout renders items[index];
 * a click on an item passes that item to [onItemClick].
 */
class LazyItemRenderer(
    val items: List<Any>,
    val onItemClick: (Any?) -> Unit,
    val kind: Int,
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * Draws a Series poster tile for kind 11. Width is 96dp and the 2:3 aspect ratio gives a
     * height of 96 × 3/2 = 144dp. The element at `index` must be a Series, or the cast throws
     * ClassCastException.
     */
    @Composable
    private fun renderImageCard(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        val series = items[index] as Series
        // `clipWithRadius` comes before `background` and `clickable`, so both the placeholder fill
        // and the click ripple stay inside the rounded corners.
        Box(
            modifier = Modifier
                .width(96.dp)
                .aspectRatio(2f / 3f)
                .clipWithRadius(8)
                .background(placeholderColor)
                .clickable(onClick = { onItemClick(series) })
        ) {
            // Crop scales the poster to cover the whole 2:3 box and trims any overflow. Until an
            // image is drawn, the placeholder background shows through.
            AsyncImage(
                model = series.posterUrl, contentDescription = series.name,
                modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop
            )
            // Declared after the image, so it draws on top of it, pinned to the top-right corner
            // and inset by 6dp.
            PosterRatingBadge(
                rating = series.rating,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
            )
        }
    }

    /**
     * Called once per visible index. `index` must be within `items`, and the element there must
     * match the type that `kind` expects; a mismatch throws ClassCastException at the cast.
     */
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Kinds 0 through 11 each have their own branch. Any other value, including a negative
        // one, falls to `else` and renders a series VideoThumbnailCard.
        when (kind) {
            0 -> {
                val item = items[index] as WatchProgress
                ContinueCard(item, { onItemClick(item) })
            }
            1 -> {
                val item = items[index] as PlaybackHistoryItem
                historyRow(item, { onItemClick(item) })
            }
            2 -> {
                // Kinds 2 and 8 both take Channel2 elements but draw them with different
                // composables: a row here, a search card in kind 8.
                val ch = items[index] as Channel2
                ChannelRow(ch, { onItemClick(ch) })
            }
            3 -> {
                val cat = items[index] as CustomTvCategory
                // `clip` comes before `clickable`, so the ripple is rounded. `padding` comes after
                // `clickable`, so the padded area also counts as part of the touch target.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .clickable(onClick = { onItemClick(cat) })
                        .padding(horizontal = 10.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon has no content description; the category name next to it carries
                    // the meaning.
                    Icon(
                        Icons.Outlined.BookmarkAdd, null, modifier = Modifier.size(22.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Spacer(Modifier.width(12.dp))
                    // `weight(1f)` gives the text column whatever width remains after the 22dp
                    // icon and the 12dp spacer.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            cat.name,
                            style = MaterialTheme.typography.bodyMedium,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1
                        )
                        // The `chan_count` resource is formatted with the number of channels in
                        // the category; for example, a category with 3 channels passes 3.
                        Text(
                            stringResource(R.string.chan_count, cat.channels.size),
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }
            // Kinds 4 and 9 both take CastMember elements; kind 4 uses the movies-package card and
            // kind 9 the series-package card.
            4 -> {
                val cast = items[index] as CastMember
                app.ui.movies.CastMemberCard(member = cast, onClick = { onItemClick(cast) })
            }
            5 -> {
                val label = items[index] as String
                // The corner size is a percentage here: 50% rounds each end fully, giving a pill.
                // The same shape goes to both `clip` and `border`, so the outline follows the
                // clipped edge.
                val shape = RoundedCornerShape(50)
                Box(
                    modifier = Modifier
                        .clip(shape)
                        .border(1.dp, getTealAccent(), shape)
                        .clickable(onClick = { onItemClick(label) })
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                ) {
                    // The label text uses the same accent colour as the border. Kind 10 repeats
                    // this chip with the series teal instead.
                    Text(label, color = getTealAccent(), fontSize = 12.sp)
                }
            }
            6 -> {
                val movie = items[index] as Movie
                // Same 96×144dp poster tile as `renderImageCard`, but it uses `surfaceColor`
                // behind the image and the movies-package rating badge.
                Box(
                    modifier = Modifier
                        .width(96.dp)
                        .aspectRatio(2f / 3f)
                        .clipWithRadius(8)
                        .background(surfaceColor)
                        .clickable(onClick = { onItemClick(movie) })
                ) {
                    AsyncImage(
                        model = movie.posterUrl, contentDescription = movie.name,
                        modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop
                    )
                    // The badge shows `filmaffinityRating`, while the series tile in
                    // `renderImageCard` shows `rating`.
                    app.ui.movies.PosterRatingBadge(
                        rating = movie.filmaffinityRating,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(6.dp)
                    )
                }
            }
            // Kind 7 uses the movies-package thumbnail card; the `else` branch uses the
            // series-package one for the same VideoItem type.
            7 -> {
                val item = items[index] as VideoItem
                app.ui.movies.VideoThumbnailCard(item = item, onClick = { onItemClick(item) })
            }
            8 -> {
                val ch = items[index] as Channel2
                app.search.ui.channelCard(
                    channel = ch,
                    onClick = { onItemClick(ch) },
                )
            }
            9 -> {
                val cast = items[index] as CastMember
                app.ui.series.CastMemberCard(member = cast, onClick = { onItemClick(cast) })
            }
            10 -> {
                val label = items[index] as String
                val shape = RoundedCornerShape(50)
                Box(
                    modifier = Modifier
                        .clip(shape)
                        .border(1.dp, getSeriesTeal(), shape)
                        .clickable(onClick = { onItemClick(label) })
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                ) {
                    Text(label, color = getSeriesTeal(), fontSize = 12.sp)
                }
            }
            // Kind 11 hands off to `renderImageCard`, which does its own cast to Series.
            11 -> {
                renderImageCard(lazyItemScope, index)
            }
            else -> {
                val item = items[index] as VideoItem
                app.ui.series.VideoThumbnailCard(item = item, onClick = { onItemClick(item) })
            }
        }
    }
}
