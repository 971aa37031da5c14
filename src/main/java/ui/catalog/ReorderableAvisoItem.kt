/*
 * Draws one availability alert as a fixed-height card row inside a reorderable list, with an
 * optional drag handle, a poster, the title and year, and a trailing action button. Tapping the
 * card passes the alert to onItemClick, and the action button passes the same alert to
 * onMoreClick. The drag handle's modifier is built from the reorderable item scope through
 * AppHelpers.dragHandle.
 */
package ui.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.AvailabilityAlert
import app.support.AppHelpers
import sh.calvin.reorderable.ReorderableCollectionItemScope
import com.dortedor.lovercast.R

/**
 * One instance is built per alert; showDragHandle lets the caller leave out the grip, and both
 * callbacks receive item itself.
 */
internal class ReorderableAvisoItem(
    private val onItemClick: (Any?) -> Unit,
    private val item: AvailabilityAlert,
    private val showDragHandle: Boolean,
    private val onMoreClick: (Any?) -> Unit
) {
    @Composable
    operator fun invoke(scope: ReorderableCollectionItemScope, isDragging: Boolean) {
        // Background and clickable follow clipRounded, so they act on whatever it returns; padding
        // comes last, so the 10.dp inset narrows the content while the whole card stays tappable.
        Row(
            modifier = clipRounded(Modifier.fillMaxWidth().height(104.dp), 8)
                .background(cardBackground)
                .clickable { onItemClick(item) }
                .padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When the handle is hidden, the row starts with the poster, and the weighted text
            // column takes up the freed width.
            if (showDragHandle) {
                Icon(
                    imageVector = Icons.Filled.DragHandle,
                    contentDescription = stringResource(R.string.hidden_cd_drag),
                    modifier = AppHelpers.dragHandle(scope, Modifier.size(32.dp)),
                    tint = mutedWhite
                )
            }
            // The fixed 68.dp width with fillMaxHeight keeps every poster the same size: the
            // 104.dp card minus 10.dp padding top and bottom leaves 84.dp of height.
            ChannelStore.PosterThumbnail(
                imageUrl = item.posterUrl,
                type = item.type,
                modifier = Modifier.fillMaxHeight().width(68.dp),
                supportCompression = true
            )
            // weight(1f) gives this column whatever width is left after the handle, poster and
            // button, so a long title wraps to two lines and then ellipsizes instead of pushing
            // the button out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.title,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(4.dp))
                // When rd.p_2.R0 returns true for the year, a fallback string chosen by type
                // replaces it: type "movie" picks clist_movie_fallback, and any other type value
                // picks clist_series_fallback.
                val year = if (rd.p_2.R0(item.year)) {
                    stringResource(if (item.type == "movie") R.string.clist_movie_fallback else R.string.clist_series_fallback)
                } else {
                    item.year
                }
                Text(
                    text = year,
                    color = mutedWhite,
                    fontSize = 12.sp,
                    maxLines = 1
                )
            }
            // onMoreClick gets the same alert object as the card's own click, so the handler can
            // tell which row was used.
            IconButton(onClick = { onMoreClick(item) }) {
                ItemActionIcon()
            }
        }
    }
}
