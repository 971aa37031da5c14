/*
 * Displays a track's label in bold when that track is the current selection and in normal weight
 * otherwise.
 */
package app.video

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

class TrackLabelText(val track: PlayerTrackChoice) {
    @Composable
    operator fun invoke(scope: RowScope) = Text(
        text = track.label,
        fontWeight = if (track.selected) {
                FontWeight.Bold
            } else {
                FontWeight.Normal
            },
    )
}
