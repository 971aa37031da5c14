/*
 * Row content for the copy-channels button: an 18 dp copy icon, an 8 dp gap and a bold label.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

/**
 * The RowScope receiver limits this to Row-scoped content slots. The icon has no content
 * description because the label beside it names the action.
 */
val CopyButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.ContentCopy, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text(stringResource(R.string.copy_channels_button), fontWeight = FontWeight.Bold)
}
