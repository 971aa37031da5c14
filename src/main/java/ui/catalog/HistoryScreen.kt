/*
 * Shows the history list from BrowseViewModel2's uiState under a header with a back button and a
 * title. Each row is drawn by historyRow, whose click is wired to onItemClick with that row's
 * item. The screen holds no state of its own and recomposes whenever the collected list changes.
 */
package ui.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.BrowseViewModel2
import app.model.PlaybackHistoryItem
import coil.compose.AsyncImage
import com.dortedor.lovercast.R
import org.koin.compose.viewmodel.koinViewModel

/** The playback history, newest first: the channels, movies and episodes played; a row's tap hands its item on. */
@Composable
fun historyScreen(
    onBack: () -> Unit,
    onItemClick: (PlaybackHistoryItem) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BrowseViewModel2 = koinViewModel(),
) {
    // Collected as a list of PlaybackHistoryItem, which items() below iterates.
    val history by viewModel.uiState.collectAsState()
    Column(modifier.fillMaxSize().background(AppTheme.background)) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // BackArrowIcon.INSTANCE is cast to a composable lambda so it can serve as the button
            // content.
            @Suppress("UNCHECKED_CAST")
            IconButton(onClick = onBack, content = BackArrowIcon.INSTANCE as @Composable () -> Unit)
            Text(stringResource(R.string.history_title), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // No key is given, so rows are keyed by their position in the list.
            items(history) { item -> historyRow(item) { onItemClick(item) } }
        }
    }
}

/** One entry: its image, the series or title, and the episode label or subtitle under it. */
@Composable
fun historyRow(item: PlaybackHistoryItem, onClick: () -> Unit) {
    // Clip comes before background and clickable, so the card colour and the press ripple follow
    // the rounded corners; padding comes last, so it sits inside the clickable area.
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(AppTheme.cardBackground).clickable(onClick = onClick).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 48 by 72 dp frame, a 2:3 ratio; the poster background shows behind it until an
        // image is drawn.
        AsyncImage(
            model = item.imageUrl, contentDescription = null, contentScale = ContentScale.Crop,
            modifier = Modifier.size(48.dp, 72.dp).clip(RoundedCornerShape(6.dp)).background(AppTheme.posterBackground),
        )
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            // The series name wins over the title, so an episode row is titled by its series.
            Text(item.seriesName ?: item.title, color = Color.White, fontWeight = FontWeight.SemiBold, maxLines = 1)
            (item.episodeLabel ?: item.subtitle).takeIf { it.isNotBlank() }?.let { Text(it, color = AppTheme.mutedWhite, fontSize = 12.sp) }
        }
    }
}
