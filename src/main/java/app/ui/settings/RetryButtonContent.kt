/*
 * Row content for a retry button: a 16 dp replay icon, a 4 dp gap and the retry label in the
 * default text style.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

/**
 * The icon has no content description; the text label beside it names the action.
 */
val RetryButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Replay, contentDescription = null, modifier = Modifier.size(16.dp))
    Spacer(Modifier.width(4.dp))
    Text(stringResource(R.string.downloads_retry))
}
