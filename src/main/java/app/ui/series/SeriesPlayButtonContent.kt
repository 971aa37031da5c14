/*
 * Draws the inside of a play button as a row of an icon, an 8dp gap and a label, both chosen by
 * isWatched. A watched series gets the replay icon with the watch-again text. Otherwise it gets
 * the play arrow with the play text.
 */
package app.ui.series

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dortedor.lovercast.R

internal class SeriesPlayButtonContent(private val isWatched: Boolean) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // The icon has no content description because the label next to it already names the
        // action. Icon and text both use onPrimary, so they always share one colour.
        androidx.compose.material3.Icon(
            imageVector = if (isWatched) Icons.Default.Replay else Icons.Default.PlayArrow,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onPrimary
        )
        Spacer(Modifier.width(8.dp))
        androidx.compose.material3.Text(
            text = stringResource(if (isWatched) R.string.detail_watch_again else R.string.detail_play),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
