/*
 * Builds the content of one row in a reorderable channel list. The function returns a composable
 * lambda that runs in ReorderableCollectionItemScope, and the list calls it for each item with a
 * dragging flag. The row shows an optional drag handle, the logo, the name, an optional move
 * button and an optional delete button, with a faint divider under it. A row counts as selected
 * when its id equals selectedId, which tints its background and its name. While showActions is
 * true, a tap on the row does nothing and the delete button appears. showDragHandle adds both the
 * gesture handle and a button that reports the channel to onMove.
 */
package app.favorites.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.DragIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Channel2
import sh.calvin.reorderable.ReorderableCollectionItemScope
import coil.compose.AsyncImage
import com.dortedor.lovercast.R

/** One channel row in the reorderable channels list. */
fun ChannelsListItem(
    channelItem: Channel2,
    selectedId: String,
    showActions: Boolean,
    onClick: (Channel2) -> Unit,
    showDragHandle: Boolean,
    onMove: (Channel2) -> Unit,
    onDelete: (Channel2) -> Unit,
): @Composable ReorderableCollectionItemScope.(isDragging: Boolean) -> Unit = { _ ->
    val channel = channelItem
    val isSelected = channel.id == selectedId
    val background = if (isSelected) {
        // A selected row gets the accent colour at 12% alpha, so the tint stays faint behind the
        // white logo box and the accent-coloured name.
        primaryAccent().copy(alpha = 0.12f)
    } else {
        // Unselected rows draw no background, so whatever is behind the list shows through.
        Color.Transparent
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(background)
            .clickable { if (!showActions) onClick(channel) }
            .padding(
                start = 12.dp,
                top = 10.dp,
                end = 4.dp,
                bottom = 10.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Drag handle only when reordering is enabled
        if (showDragHandle) {
            // draggableHandle() from ReorderableCollectionItemScope makes this icon the gesture target. The
            // isDragging flag is ignored in this row.
            Icon(
                imageVector = Icons.Default.DragHandle,
                contentDescription = stringResource(R.string.hidden_cd_drag),
                modifier = Modifier
                    .size(36.dp)
                    .draggableHandle(),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // This spacer is inside the handle branch, so when the handle is hidden the logo
            // starts right at the 12dp start padding with no extra gap.
            Spacer(Modifier.width(8.dp))
        }

        // Channel logo
        AsyncImage(
            model = channel.logoUrl,
            contentDescription = channel.name,
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White.copy(alpha = 0.07f)),
            contentScale = ContentScale.Fit,
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the name all the width left after the fixed-size logo and buttons. A
        // long name is then cut with an ellipsis on one line instead of pushing the buttons out of
        // the row.
        Text(
            text = channel.name,
            modifier = Modifier.weight(1f),
            color = if (isSelected) primaryAccent() else Color.White,
            fontSize = 15.sp,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        // This second control uses the same flag as the drag handle, but it does not start a drag
        // gesture. A tap on it only passes the channel to onMove.
        if (showDragHandle) {
            IconButton(
                onClick = { onMove(channel) },
            ) {
                // The 18dp size applies only to the glyph. IconButton keeps its own touch target
                // around it.
                Icon(
                    imageVector = Icons.Default.DragIndicator,
                    contentDescription = stringResource(R.string.hidden_cd_drag),
                    tint = Color.Gray,
                    modifier = Modifier.size(18.dp),
                )
            }
        }

        // Delete appears in the same mode in which the row's own click is ignored, so a tap meant
        // for removal cannot also select the channel.
        if (showActions) {
            IconButton(
                onClick = { onDelete(channel) },
            ) {
                // The red tint is a fixed opaque ARGB value and does not follow the theme.
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = stringResource(R.string.common_remove),
                    tint = Color(0xFFFF4444),
                    modifier = Modifier.size(18.dp),
                )
            }
        }
    }
    HorizontalDivider(color = Color.White.copy(alpha = 0.06f))
}
