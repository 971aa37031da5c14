/*
 * Resolves the stored subtitle choice to a track in the player's current tracks and returns that
 * track's group and index. A label match wins over a language match. If the choice is null or no
 * track matches, the result is null.
 */
package app.video

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Tracks

class SubtitleTrackFinder {
    @JvmField
    val choice: MutableState<SubtitleChoice?> = mutableStateOf(null)
    fun findTrack(player: Player): Pair<Tracks.Group, Int>? {
        val selected = choice.value ?: return null
        // Flattens every text group into (group, index) pairs and drops the tracks the player
        // reports as unsupported.
        val allTracks = player.currentTracks.groups
            .filter { it.type == C.TRACK_TYPE_TEXT }
            .flatMap { g -> (0 until g.length).map { idx -> g to idx } }
            .filter { (g, idx) -> g.isTrackSupported(idx) }

        selected.label?.let { label ->
            allTracks.firstOrNull { (g, idx) -> g.getTrackFormat(idx).label == label }?.let { return it }
        }

        // Reached only when the label is null or no track has that label.
        selected.language?.let { lang ->
            allTracks.firstOrNull { (g, idx) -> g.getTrackFormat(idx).language == lang }?.let { return it }
        }

        return null
    }
}
