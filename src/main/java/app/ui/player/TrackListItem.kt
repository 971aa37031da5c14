/*
 * Draws one track of a media3 track group as a full-width button inside a lazy list. The button
 * shows a label and whether the player currently has that track selected. A click hands the
 * player, the group, the index and currentGroup to TrackSelectAction.
 */
package app.ui.player

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import com.dortedor.lovercast.R

class TrackListItem(
    private val trackGroup: Tracks.Group,
    private val player: ExoPlayer,
    private val currentGroup: MutableState<Tracks.Group?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be below the group's track count.
        val format = trackGroup.getTrackFormat(index)
        // A blank label falls back to the language code, then to a numbered name.
        val label = format.label
            ?.takeIf { formatLabel -> formatLabel.isNotBlank() }
            ?: format.language?.uppercase()
            ?: stringResource(R.string.player_track_n, index + 1)
        val selected = trackGroup.isTrackSelected(index)
        TextButton(
            onClick = remember(index, player, trackGroup) {
                TrackSelectAction(player, trackGroup, index, currentGroup, 0)
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            StyledLabel(label, selected)
        }
    }
}
