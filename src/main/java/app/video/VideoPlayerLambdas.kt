/*
 * Maps a small integer index to one of several fixed text or divider slots used by the player
 * screens, with shared instances kept in the companion.
 */
package app.video

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

class VideoPlayerLambdas(val index: Int) {
    @Composable
    operator fun invoke(scope: Any?) {
        when (index) {
            // Indexes 0, 1 and 3 give the same close label, and 2 differs only by using the
            // onSurfaceVariant color.
            0 -> Text(stringResource(R.string.common_close))
            1 -> Text(stringResource(R.string.common_close))
            2 -> Text(stringResource(R.string.common_close), color = MaterialTheme.colorScheme.onSurfaceVariant)
            3 -> Text(stringResource(R.string.common_close))
            // Indexes 4 to 6 all draw subtitleSettingsDivider.
            4 -> subtitleSettingsDivider()
            5 -> subtitleSettingsDivider()
            6 -> subtitleSettingsDivider()
            else -> Text(stringResource(R.string.common_accept))
        }
    }

    /**
     * One prebuilt instance per used index, so callers can pass these values instead of creating
     * new objects.
     */
    companion object {
        val closeLabelDefault = VideoPlayerLambdas(0)
        val closeLabelFullscreen = VideoPlayerLambdas(1)
        val closeLabelVariant = VideoPlayerLambdas(2)
        val closeLabelControls = VideoPlayerLambdas(3)
        val itemDividerA = VideoPlayerLambdas(4)
        val itemDividerB = VideoPlayerLambdas(5)
        val itemDividerC = VideoPlayerLambdas(6)
        val acceptLabel = VideoPlayerLambdas(7)
    }
}
