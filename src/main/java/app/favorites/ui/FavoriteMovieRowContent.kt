/*
 * Renders one favorite-movie row with an optional drag handle, a poster thumbnail, a text column
 * (title, premiere year, overview) and an optional delete button. The constructor holds the movie,
 * the download-progress map and the callbacks, and `invoke` lays them out inside a reorderable
 * list item scope. A local long-press flag is shared by the row's click handler and the poster's
 * handlers. After a long press the row shows as selected, and the next tap clears that flag
 * instead of opening the movie.
 */
package app.favorites.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.model.Movie
import app.model.MovieProgress
import sh.calvin.reorderable.ReorderableCollectionItemScope
import com.dortedor.lovercast.R

/** Fila de película favorita. */
class FavoriteMovieRowContent(
    private val selectable: Boolean,
    private val onItemClick: (Movie) -> Unit,
    private val movieItem: Movie,
    private val showDragHandle: Boolean,
    private val downloadProgress: Map<String, MovieProgress>,
    private val onPremiereClick: (Movie) -> Unit,
    private val onRemoveClick: (Movie) -> Unit,
) {
    @Composable
    operator fun invoke(reorderScope: ReorderableCollectionItemScope, isDragging: Boolean) {
        // The flag is remembered per row composition, so it survives recomposition but resets when
        // the item leaves composition.
        val longPressed = remember { mutableStateOf(false) }
        val haptic = LocalHapticFeedback.current
        val rowModifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Outside selectable mode, a tap after a long press only clears the flag. In
                // selectable mode every tap goes to onItemClick.
                if (!selectable && longPressed.value) {
                    longPressed.value = false
                } else {
                    onItemClick(movieItem)
                }
            }
            .padding(horizontal = 16.dp, vertical = 14.dp)
        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showDragHandle) {
                // The handle gets `draggableHandle` from `reorderScope`, so dragging only works
                // within the item that supplied that scope.
                Icon(
                    imageVector = Icons.Default.DragHandle,
                    contentDescription = stringResource(R.string.hidden_cd_drag),
                    modifier = with(reorderScope) { Modifier.size(36.dp).draggableHandle() },
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Spacer(Modifier.width(8.dp))
            }

            val movieId = movieItem.id
            val movieName = movieItem.name
            val posterUrl = movieItem.posterUrl
            val year = movieItem.year
            // A progress entry counts only if its duration is positive or it is completed, and
            // completion forces 1f. For example, duration 0 and not completed gives null, while a
            // completed entry whose own fraction is 0.4 gives 1f.
            val progressFraction = downloadProgress[movieId]
                ?.takeIf { it.durationMs > 0L || it.isCompleted }
                ?.let { if (it.isCompleted) 1f else it.progressFraction }
            // Every row in selectable mode shows as selected. Otherwise a row shows as selected
            // only after a long press.
            val isMovieSelected = selectable || longPressed.value

            // The poster repeats the row's tap rule, so tapping the poster or the rest of the row
            // behaves the same. A long press always sets the flag, but haptic feedback fires only
            // outside selectable mode.
            MoviePosterThumb(
                posterUrl = posterUrl,
                movieName = movieName,
                modifier = Modifier.width(96.dp),
                isSelected = isMovieSelected,
                rating = movieItem.rating,
                progress = progressFraction,
                cornerRadius = 8.dp,
                onClick = {
                    if (!selectable && longPressed.value) {
                        longPressed.value = false
                    } else {
                        onItemClick(movieItem)
                    }
                },
                onLongClick = {
                    longPressed.value = true
                    if (!selectable) haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                },
                onPremiereClick = { onPremiereClick(movieItem) },
            )

            Spacer(Modifier.width(12.dp))

            // `weight(1f)` gives the text column whatever width is left between the poster and the
            // delete button. Long text then ellipsizes instead of pushing the button off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = movieName,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // The premiere line is omitted when the year is empty or whitespace.
                if (year.isNotBlank()) {
                    Text(
                        text = stringResource(R.string.fav_premiere, year),
                        color = SubtleTextColor,
                        fontSize = 13.sp,
                    )
                }
                val overview = movieItem.overview
                // The overview may be null; a null or blank overview hides the text.
                if (!overview.isNullOrBlank()) {
                    Text(
                        text = overview,
                        color = SubtleTextColor,
                        fontSize = 12.sp,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }

            // The delete button uses the same flag as the drag handle, so both appear together. It
            // has no content description.
            if (showDragHandle) {
                IconButton(onClick = { onRemoveClick(movieItem) }) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
