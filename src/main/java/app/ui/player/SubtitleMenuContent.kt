/*
 * Renders the subtitle menu for an ExoPlayer. It shows one row that turns the text track type off,
 * then one row per track in each text group that forces that track through a selection override.
 * Each click rewrites trackSelectionParameters and writes selectedMode: null for off, a fresh
 * object for a chosen track.
 */
package app.ui.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import com.dortedor.lovercast.R
import java.util.ArrayList

@Composable
internal fun SubtitleMenuContent(
  textTracks: ArrayList<Tracks.Group>,
  player: ExoPlayer,
  selectedMode: MutableState<Any?>,
) {
  // One "off" entry followed by a row per subtitle track; the selected track is bold.
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // With no text groups only a notice is shown, so neither the off row nor any track row
    // appears.
    if (textTracks.isEmpty()) {
      Text(stringResource(R.string.player_no_subtitles), fontSize = 13.sp)
    } else {
      // Disables the whole text type rather than removing overrides, so an earlier override stays
      // in the parameters but has no effect.
      TextButton(
        onClick = {
          player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
            .build()
          selectedMode.value = null
        },
        modifier = Modifier.fillMaxWidth(),
      ) { ButtonLabel(stringResource(R.string.player_subs_off), bold = false) }
      for (group in textTracks) {
        for (i in 0 until group.length) {
          // A track with no language code gets a numbered label, e.g. index 0 shows as number 1,
          // and the numbering restarts in each group.
          val lang = group.getTrackFormat(i).language?.uppercase()
            ?: stringResource(R.string.player_sub_n, i + 1)
          val selected = group.isTrackSelected(i)
          // The type is enabled again because the off row may have disabled it, and the override
          // alone would leave subtitles hidden.
          TextButton(
            onClick = {
              player.trackSelectionParameters = player.trackSelectionParameters
                .buildUpon()
                .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, i))
                .setTrackTypeDisabled(group.type, false)
                .build()
              selectedMode.value = Any()
            },
            modifier = Modifier.fillMaxWidth(),
          ) { ButtonLabel(lang, bold = selected) }
        }
      }
    }
  }
}
