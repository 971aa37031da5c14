/*
 * Shows a full-width, 200dp-tall box with a centered progress spinner tinted with the teal accent.
 * It takes no inputs, so a single object serves every use.
 */
package app.ui.movies

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** lambda: loading indicator */
object LoadingIndicatorItem {
    @Composable
    fun LazyItemScope.Content() {
        Box(
            Modifier.fillMaxWidth().height(200.dp),
            Alignment.Center
        ) {
            CircularProgressIndicator(color = getTealAccent())
        }
    }
}
