/*
 * Draws one 2:3 poster tile in a lazy grid for the Series at a given index, with an optional
 * favourite heart, a rating badge and a progress bar over the image. invoke takes a
 * LazyGridItemScope and an index, so it fits in a lazy grid's item content. Progress comes from
 * asking repository for the series' episode ids and counting those whose entry in groupsState is
 * completed. Selection in selectedKeys overrides this with a full bar. Taps go to onClick, and
 * long presses go to onLongClick after a haptic pulse.
 */
package app.ui.series

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.dortedor.lovercast.R

import app.model.EpisodeProgress
import app.model.Series
import app.sync.CacheStore

/**
 * selectedKeys and groupsState are read through .value inside invoke, so a change to either
 * recomposes the tile; favorites is a plain set that is only checked during composition.
 */
class EpisodeGridItem (
    private val items: List<Series>,
    private val haptic: HapticFeedback,
    private val onLongClick: (Series) -> Unit,
    private val onClick: (Series) -> Unit,
    private val selectedKeys: State<Set<String>>,
    private val groupsState: State<Map<String, EpisodeProgress>>,
    private val repository: CacheStore,
    private val favorites: HashSet<String>
) {
    /**
     * Because this is an operator, an instance is called like a function: item(scope, index).
     */
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // items is indexed directly, so index must lie in 0 until items.size or an
        // IndexOutOfBoundsException is thrown.
        val series = items[index]
        val isSelected = series.id in selectedKeys.value
        // The id list is kept across recompositions. It is fetched again when the series id
        // changes or when groupsState holds a different map, so a progress update also reloads the
        // list from repository.
        val watched = remember(series.id, groupsState.value) {
            repository.getEpisodeIds(series.id)
        }
        // totalEpisodes counts every id the repository returns, whether or not it has a progress
        // entry.
        val totalEpisodes = watched.size
        // An id missing from the map counts as not completed. This reruns whenever the list or the
        // map changes.
        val completedEpisodes = remember(watched, groupsState.value) {
            watched.count { key ->
                val progress = groupsState.value[key]
                progress != null && progress.isCompleted()
            }
        }
        // Example: 10 ids with 3 completed give 0.3, a bar 30% wide. A selected tile always gets
        // 1, a full bar. No ids, or no completed ones, give 0, which hides the bar.
        val progressFraction = when {
            isSelected -> 1f
            totalEpisodes > 0 && completedEpisodes > 0 -> completedEpisodes.toFloat() / totalEpisodes
            else -> 0f
        }
        // Clipping comes before the background and click handler, so the placeholder colour and
        // the click indication stay inside the rounded corners.
        Box(
            modifier = Modifier
                .aspectRatio(2f / 3f)
                .clip(RoundedCornerShape(8.dp))
                .background(PlaceholderColor)
                .combinedClickable(
                    onClick = {
                        onClick(series)
                    },
                    onLongClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        onLongClick(series)
                    },
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Crop fills the whole tile whatever the poster's proportions; the placeholder
            // background shows wherever no image is drawn.
            AsyncImage(
                model = series.posterUrl,
                contentDescription = series.name,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            if (series.id in favorites) {
                Icon(
                    imageVector = Icons.Filled.Favorite,
                    contentDescription = stringResource(R.string.vod_cd_favorite),
                    tint = SeriesAccent,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(6.dp)
                        .size(28.dp),
                )
            }
            // A rating that does not parse, or is zero or negative, becomes null and no badge is
            // drawn; for example "abc" and "0" both hide it.
            val ratingValue = series.rating.toDoubleOrNull()?.takeIf { it > 0.0 }
            if (ratingValue != null) {
                // Whole ratings are shown without a decimal part
                val text = if (ratingValue == ratingValue.toLong().toDouble()) {
                    // 8.0 becomes "8"; other values get one decimal, so 7.46 becomes "7.5", using
                    // the default locale's decimal separator.
                    ratingValue.toLong().toString()
                } else {
                    "%.1f".format(ratingValue)
                }
                // defaultMinSize keeps a short rating in at least a 22dp square, while longer text
                // widens the badge, with 3dp of padding on each side.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(6.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(SeriesAccent)
                        .defaultMinSize(minWidth = 22.dp, minHeight = 22.dp)
                        .padding(horizontal = 3.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = text,
                        color = Color.Black,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            if (progressFraction > 0f) {
                // The track is an 8dp translucent white strip across the bottom edge.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(Color.White.copy(alpha = 0.2f)),
                ) {
                    // The accent fill takes progressFraction of the track's width, e.g. 0.3 of it
                    // for 3 of 10 episodes.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(progressFraction)
                            .background(SeriesAccent),
                    )
                }
            }
        }
    }
}
