/*
 * Click handler that applies one subtitle track to the player and records it as the chosen
 * subtitle.
 */
package app.video

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer

class TrackSelectAction(
    val player: ExoPlayer,
    val track: PlayerTrackChoice,
    val state: PlaybackState,
    val selectionCounter: MutableIntState,
    val visible: MutableState<Boolean>,
) : () -> Unit {
    /**
     * The when has only an else branch, so every call runs the whole sequence.
     */
    override operator fun invoke() = when (true) {
        else -> {
            selectTrackOverride(player, track.group, track.trackIndex)
            // Language and label are read from the selected track's format in its group.
            val format = track.group.getTrackFormat(track.trackIndex)
            state.subtitleChoice.value = SubtitleChoice(
                language = format.language?.takeIf { it.isNotBlank() && it != C.LANGUAGE_UNDETERMINED },
                label = format.label?.takeIf { it.isNotBlank() },
                display = track.label,
            )
            // The counter bump tells readers a selection happened, then visible is set false.
            selectionCounter.intValue++
            visible.value = false
        }
    }
}
