/*
 * Renders the subtitle picker body, either a short notice when no tracks exist or a height-capped
 * lazy list of track entries. The list content comes from m1_2, which receives the player,
 * playback state, tracks, refresh counter and visibility flag.
 */
package app.video

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.m1_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import com.dortedor.lovercast.R

class SubtitleListContent(
    val tracks: ArrayList<PlayerTrackChoice>,
    val player: ExoPlayer,
    val state: PlaybackState,
    val refreshCounter: MutableIntState,
    val visible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // An empty list shows only the no-subtitles message, so m1_2 is never called with zero
        // tracks.
        if (tracks.isEmpty()) {
            Column {
                Text(text = stringResource(R.string.player_no_subtitles), fontSize = 13.sp)
            }
        } else {
            // The list is capped at 340 dp, and longer track lists scroll inside it.
            LazyColumn(
                modifier = Modifier.heightIn(max = 340.dp),
                content = remember(player, state, tracks) {
                    m1_2(player, state, tracks, refreshCounter, visible, 8)
                },
            )
        }
    }
}
