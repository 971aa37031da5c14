/*
 * Draws the body of the audio-track picker for the given player. An empty track list shows a
 * single text line in a column. Otherwise a height-capped lazy list is shown, and
 * PlayerItemsContent fills its rows. That content is remembered and built again only when the
 * track list or the player changes.
 */
package app.ui.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer

import com.dortedor.lovercast.R

internal class AudioTrackListContent(
    private val items: ArrayList<TrackItem>,
    private val player: ExoPlayer,
    private val visibleState: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // With no tracks, a message is shown instead of an empty list.
        if (items.isEmpty()) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.player_no_audio_tracks),
                    fontSize = 13.sp,
                )
            }
        } else {
            // The list is capped at 340 dp high and scrolls beyond that.
            LazyColumn(
                modifier = Modifier.heightIn(max = 340.dp),
                content = remember(items, player) {
                    PlayerItemsContent(items, player, visibleState, 0)
                },
            )
        }
    }
}
