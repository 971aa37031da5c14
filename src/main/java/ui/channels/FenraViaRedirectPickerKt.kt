/*
 * A bottom-sheet picker that works in two steps. The sheet first lists categories. Tapping one
 * sets selectedCategory, which restarts a LaunchedEffect that calls loadChannels and keeps every
 * result except the source channel. A spinner shows while the load runs, then the channel rows
 * appear, and a tap on one passes that channel to onPick. CategoryRow and ChannelRow draw the
 * clickable rows for the two steps.
 */
package ui.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.Channel2
import app.model.LiveCategory
import coil.compose.AsyncImage

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FenraViaRedirectPickerSheet(
    channel: Channel2,
    categories: List<LiveCategory>,
    loadChannels: suspend (LiveCategory) -> List<Channel2>,
    onPick: (Channel2) -> Unit,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded makes the sheet open straight to full height with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Null means the category step is showing. Any non-null value means the channels of that
    // category are shown.
    var selectedCategory by remember { mutableStateOf<LiveCategory?>(null) }
    var categoryChannels by remember { mutableStateOf(emptyList<Channel2>()) }
    var isLoading by remember { mutableStateOf(false) }

    // Reload the channel list whenever another category is opened
    LaunchedEffect(selectedCategory?.categoryId) {
        // The effect also runs once on first composition with a null key, and it returns here
        // without loading.
        val category = selectedCategory ?: return@LaunchedEffect
        isLoading = true
        // The source channel is dropped so it can't be picked as its own target. For example,
        // source id "7" with loaded ids "3", "7", "9" gives "3", "9".
        categoryChannels = loadChannels(category).filter { it.id != channel.id }
        isLoading = false
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        // A local copy lets the branches below read one stable value of the delegated state.
        val category = selectedCategory
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // The null check comes first, so the spinner can only appear after a category has been
            // chosen.
            if (category == null) {
                items(categories) { item ->
                    CategoryRow(item) { selectedCategory = item }
                }
            } else if (isLoading) {
                item { CircularProgressIndicator() }
            } else {
                // An empty filtered list renders an empty sheet body with no message.
                items(categoryChannels) { item ->
                    ChannelRow(item) { onPick(item) }
                }
            }
        }
    }
}

@Composable
fun CategoryRow(category: LiveCategory, onClick: () -> Unit) {
    val id = category.categoryId
    // Special category ids get their own leading icon
    val icon: ImageVector? = when {
        id == "__favorites__" -> Icons.Filled.Favorite
        id == "__all_channels__" -> Icons.Filled.Apps
        // The null check guards startsWith. The two equality tests above need no guard because ==
        // handles a null id.
        id != null && id.startsWith("__custom__") -> Icons.AutoMirrored.Filled.KeyboardArrowRight
        else -> null
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .clickable { onClick() }
            .padding(horizontal = 10.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and its spacer are added together, so rows without a special id start with the
        // text flush left.
        if (icon != null) {
            Icon(icon, null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
            Spacer(Modifier.width(10.dp))
        }
        Text(
            category.name,
            modifier = Modifier.weight(1.0f),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium
        )
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            null,
            Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

@Composable
fun ChannelRow(channel: Channel2, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable { onClick() }
            .padding(horizontal = 10.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo loads asynchronously from logoUrl. The faint black background marks the 46dp
        // slot wherever no image is drawn.
        AsyncImage(
            model = channel.logoUrl,
            contentDescription = channel.name,
            modifier = Modifier
                .size(46.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.Black.copy(alpha = 0.15f))
        )
        Spacer(Modifier.width(12.dp))
        Text(
            channel.name,
            modifier = Modifier.weight(1.0f),
            fontWeight = FontWeight.SemiBold,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
