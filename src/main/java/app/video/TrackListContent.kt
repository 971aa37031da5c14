/*
 * Shows the player's audio tracks as a scrollable list, or a single notice when the list is empty;
 * the rows come from PlayerItemsContent, which is given the tracks, the player and the shared
 * selection state for the audio track type.
 */
package app.video

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import app.ui.player.PlayerItemsContent
import com.dortedor.lovercast.R

/**
 * Lista de pistas, o un aviso si no hay ninguna.
 */
internal class TrackListContent(
    val tracks: ArrayList<TrackItem>,
    val player: ExoPlayer,
    val selectedTrack: MutableState<TrackItem?>,
) {
    @Composable
    operator fun invoke() {
        if (tracks.isEmpty()) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = stringResource(R.string.player_no_audio_tracks),
                    fontSize = 13.sp,
                )
            }
        } else {
            // Rebuilt only when tracks or player change by equality, so an ArrayList changed in
            // place keeps the same content object; the selection is passed as its state holder
            // rather than as its current value.
            val items = remember(tracks, player) {
                PlayerItemsContent<TrackItem>(
                    trackItems = tracks,
                    player = player,
                    selectedTrackIndex = selectedTrack,
                    trackType = C.TRACK_TYPE_AUDIO,
                )
            }
            LazyColumn(
                modifier = Modifier.heightIn(max = 340.dp),
                content = items,
            )
        }
    }
}
