/*
 * Shows the stop-recording prompt's body, filling the string resource with the recording's program
 * title and then its channel name, in 75% white.
 */
package app.ui.player

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.recording2.Recording
import com.dortedor.lovercast.R

@Composable
fun StopRecordingBodyContent(
    recordingInfo: Recording,
) {
    Text(
        text = stringResource(
            R.string.player_stop_recording_body,
            recordingInfo.programTitle,
            recordingInfo.channelName,
        ),
        color = Color.White.copy(alpha = 0.75f),
    )
}
