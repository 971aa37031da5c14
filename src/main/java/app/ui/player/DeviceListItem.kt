/*
 * Composes one channel-list row per call: invoke(scope, index) reads devices[index] and builds its
 * look from the states and sets passed to the constructor. The row is highlighted when the
 * channel's id matches selectedDevice. It shows a badge line when statusMessages holds an entry
 * for that id, and the first two action icons change according to connectingIds and mutedIds.
 * Clicks go through small action objects built with remember, so the caller's callbacks and
 * ChannelsViewModel receive the channel itself.
 */
package app.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SkipNext
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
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
import coil.compose.AsyncImage
import com.dortedor.lovercast.R
import app.model.Channel2
import app.mapping.ItemActionLambda
import app.catalog.ChannelsViewModel
import ui.channels.CategoryClickAction

// One row of the channel list: thumbnail, name, optional badge and three action buttons.
class DeviceListItem(
    val devices: List<Channel2>,
    val selectedDevice: Channel2?,
    val onSelect: (Channel2) -> Unit,
    val onLongPress: (Channel2) -> Unit,
    val connectingIds: State<Set<String>>,
    val onReconnect: ChannelsViewModel,
    val mutedIds: Set<String>,
    val onOptions: (Channel2) -> Unit,
    val statusMessages: MutableState<Map<String, String>>,
    val pendingAction: MutableState<Channel2>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie in 0 until devices.size, because the list is indexed directly and an
        // out-of-range index throws.
        val device = devices[index]
        // When selectedDevice is null, the id is compared with null and no row is active.
        val isActive = device.id == selectedDevice?.id
        // Reading .value inside composition makes this row recompose whenever the connecting set
        // or the message map changes.
        val isConnecting = connectingIds.value.contains(device.id)
        val statusMessage = statusMessages.value[device.id]
        // An active row gets the teal accent at 12% alpha behind it, and other rows stay
        // transparent. Each click object is remembered per callback and channel, so it is rebuilt
        // only when one of those changes.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (isActive) getTealAccent().copy(alpha = 0.12f) else Color.Transparent)
                .combinedClickable(
                    onLongClick = remember(onLongPress, device) { CategoryClickAction(onLongPress, device, 11) },
                    onClick = remember(onSelect, device) { CategoryClickAction(onSelect, device, 10) }
                )
                .padding(start = 12.dp, top = 10.dp, end = 4.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null contentDescription, accessibility services skip the logo and rely on the
            // name text.
            AsyncImage(
                model = device.logoUrl,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White.copy(alpha = 0.07f))
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the text column all the width left over after the logo and the
            // buttons, which pushes the buttons to the end of the row.
            Column(modifier = Modifier.weight(1.0f)) {
                Text(
                    text = device.name,
                    color = if (isActive) getTealAccent() else Color.White,
                    fontSize = 15.sp,
                    fontWeight = if (isActive) FontWeight.SemiBold else FontWeight.Normal
                )
                // A missing key in statusMessages gives null here, which hides the whole badge
                // line.
                if (statusMessage != null) {
                    Spacer(modifier = Modifier.height(3.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = Icons.Outlined.SkipNext,
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            tint = getTealAccent()
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The message is inserted into chan_fenravia_badge and cut to one
                        // ellipsized line, so a long message cannot make the row taller.
                        Text(
                            text = stringResource(R.string.chan_fenravia_badge, statusMessage),
                            color = getTealAccent(),
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
            // Passes the view model and the channel to ItemActionLambda. The icon shows whether
            // this id is in connectingIds.
            IconButton(
                onClick = remember(onReconnect, device) { ItemActionLambda(onReconnect, device, 21) },
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(40.dp)
            ) {
                FavoriteIcon(isConnecting)
            }
            // Pairs the channel with pendingAction in ItemActionLambda. The icon shows whether the
            // id is in mutedIds.
            IconButton(
                onClick = remember(device) { ItemActionLambda(device, pendingAction, 22) },
                modifier = Modifier.size(40.dp)
            ) {
                BookmarkToggleIcon(mutedIds.contains(device.id))
            }
            // The options icon comes from one shared composable lambda and is not built separately
            // for each row.
            IconButton(
                onClick = remember(onOptions, device) { CategoryClickAction(onOptions, device, 12) },
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(40.dp),
                content = ComposableSingletons.menuLambda
            )
        }
        // The divider sits below the Row, so every item, including the last one, ends with a faint
        // line.
        HorizontalDivider(color = Color.White.copy(alpha = 0.06f))
    }
}
