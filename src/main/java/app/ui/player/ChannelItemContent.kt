/*
 * Draws one channel category as a rounded chip inside a lazy list. It looks up the category by
 * index, marks it selected when its `categoryId` matches the selected channel's, and sends clicks
 * to a `SwitchActionCallback` built from the view model. Selection controls the background, text
 * colour, weight and semantics, and `compact` shrinks the text and hides the favourites icon.
 */
package app.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.ChannelsViewModel
import app.ui.movies.getTealAccent
import app.model.LiveCategory
import ui.channels.SwitchActionCallback
import java.util.Locale

/**
 * Lazy list item rendering one channel category as a pill-shaped chip.
 *
 * @param channels the backing list of channel categories
 * @param selector view model handling channel switches
 * @param selectedChannel currently active channel state
 * @param compact whether to use smaller sizing
 */
internal class ChannelItemContent(
    private val channels: List<LiveCategory>,
    private val selector: ChannelsViewModel,
    private val selectedChannel: State<LiveCategory?>,
    private val compact: Boolean
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // `index` must be within `channels`, or the lookup throws.
        val ch = channels[index]
        val selected = ch.categoryId == selectedChannel.value?.categoryId
        // Each item keeps its own interaction source across recompositions, and the click callback
        // is rebuilt only when the view model or category changes.
        val src = remember { MutableInteractionSource() }
        val onClick = remember(selector, ch) { SwitchActionCallback(selector, ch, 2) }
        // The semantics setter is recreated only when the selection flips, so the selected state
        // reported to accessibility follows the highlight.
        val semantics = remember(selected) { SelectedSemanticsSetter(selected = selected) }
        // Order matters: the outer padding comes before the clip and forms the gap between chips,
        // while the inner padding comes after `clickable`, so the text's surrounding area is both
        // coloured and tappable. `indication = null` turns off the visual press feedback.
        val chipModifier = Modifier
            .padding(horizontal = 4.dp, vertical = 8.dp)
            .clip(CircleShape)
            .background(
                if (selected) getTealAccent()
                else Color.White.copy(alpha = 0.08f)
            )
            .clickable(indication = null, interactionSource = src, onClick = onClick)
            .semantics(mergeDescendants = false, properties = semantics)
            .padding(horizontal = 14.dp, vertical = 6.dp)
        Box(
            modifier = chipModifier,
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the category with id `__favorites__` gets the heart icon, and only in
                // non-compact mode; the spacer keeps the icon 4dp from the label.
                if (ch.categoryId == "__favorites__" && !compact) {
                    Icon(
                        imageVector = Icons.Filled.Favorite,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = if (selected) MaterialTheme.colorScheme.onPrimary
                               else Color.White.copy(alpha = 0.6f)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Text(
                    text = ch.name.uppercase(Locale.ROOT),
                    color = if (selected) MaterialTheme.colorScheme.onPrimary
                            else Color.White.copy(alpha = 0.6f),
                    fontSize = if (compact) 11.sp else 15.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }
}
