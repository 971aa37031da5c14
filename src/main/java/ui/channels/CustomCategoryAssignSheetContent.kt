/*
 * Renders the body of a sheet for filing one channel under live categories: a header with the
 * channel's name, then either an empty-state message or a scrollable checkbox list, then a closing
 * action row. No selection is kept here. Each row's checked state comes from channel.category,
 * every change goes out through onToggle, and the last row only writes false to visibleState.
 * Content extends ColumnScope, so the caller places it inside its own column.
 */
package ui.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.model.Channel2
import app.model.LiveCategory
import com.dortedor.lovercast.R

/**
 * Holds the inputs for one rendering: channel gives the title line and the name each category is
 * compared against, channels is the list shown, onToggle receives a category with its requested
 * checked value, and visibleState is the flag the closing row clears.
 */
class CustomCategoryAssignSheetContent(
    private val channel: Channel2,
    private val channels: List<LiveCategory>,
    private val onToggle: (LiveCategory, Boolean) -> Unit,
    private val visibleState: MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.Content() {
        // pad is the side inset of the whole body; gap is reused for the header spacer, the
        // closing row's corner radius, its padding and the icon-to-text spacing.
        val pad = 20.dp
        val gap = 12.dp
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = pad, end = pad, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.chan_save_in_category),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.size(2.dp))
            // maxLines = 1 keeps a long channel name on one line, so it cannot push the list down;
            // any extra text is cut off.
            Text(
                channel.name,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1
            )
            Spacer(Modifier.size(gap))
            // An empty list shows only this message and no list, but the closing row below is
            // still shown.
            if (channels.isEmpty()) {
                Text(
                    stringResource(R.string.chan_assign_empty),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
            } else {
                Text(
                    stringResource(R.string.chan_assign_subtitle),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(Modifier.size(4.dp))
                // heightIn caps the list at 380dp, so a long category list scrolls inside this
                // area instead of growing the body without limit.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().heightIn(max = 380.dp),
                    content = {
                        itemsIndexed(channels, key = { _, c: LiveCategory -> c.categoryId }) { _, liveCategory ->
                            val selected = channel.category == liveCategory.name
                            // selected is true when the category name equals channel.category, so
                            // every category sharing that name shows as checked. Selected rows get
                            // a 14% primary tint.
                            val rowBg = if (selected) {
                                MaterialTheme.colorScheme.primary.copy(alpha = 0.14f)
                            } else {
                                Color.Transparent
                            }
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(rowBg)
                                    .clickable { onToggle(liveCategory, !selected) }
                                    .padding(horizontal = 16.dp, vertical = 6.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(3.dp)
                            ) {
                                // The checkbox passes its requested value, which equals !selected,
                                // so a row tap and a checkbox tap send the same call.
                                Checkbox(checked = selected, onCheckedChange = { onToggle(liveCategory, it) })
                                Column(
                                    modifier = Modifier.weight(1f),
                                    verticalArrangement = Arrangement.Center
                                ) {
                                    Text(
                                        liveCategory.name,
                                        style = MaterialTheme.typography.bodyMedium,
                                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
                                    )
                                }
                            }
                        }
                    }
                )
            }
            Spacer(Modifier.size(8.dp))
            // clip comes before clickable so the press ripple is rounded to the 12dp corners.
            // padding comes after so the whole padded area responds to taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(gap))
                    .clickable {
                        // This is the row's only effect: it hides the content through visibleState
                        // and calls nothing else.
                        visibleState.value = false
                    }
                    .padding(horizontal = gap, vertical = gap),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // contentDescription is null because the label beside the icon already carries its
                // meaning for accessibility.
                Icon(Icons.Default.Add, contentDescription = null, modifier = Modifier.size(22.dp), tint = MaterialTheme.colorScheme.primary)
                Spacer(Modifier.width(gap))
                Text(
                    stringResource(R.string.chan_assign_new),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
