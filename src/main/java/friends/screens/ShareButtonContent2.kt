/*
 * Draws a share icon at 18 dp, a 6 dp gap and the label "Compartir" as the content of a button.
 * ShareSettingsContent invokes it from inside an OutlinedButton's content lambda and passes that
 * lambda's RowScope, so the three elements sit side by side in the button's row.
 */
package friends.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Content of the "share friend code" button.
object ShareButtonContent2 {
    @Composable
    operator fun invoke(scope: RowScope) {
        Icon(Icons.Default.Share, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text(text = "Compartir")
    }
}
