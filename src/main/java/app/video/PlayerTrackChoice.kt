/*
 * Holds one player track option: its display label, selection flag and position within a track
 * group.
 */
package app.video

import androidx.media3.common.Tracks

data class PlayerTrackChoice(
    val id: String,
    val label: String,
    val selected: Boolean,
    val group: Tracks.Group,
    val trackIndex: Int
)
