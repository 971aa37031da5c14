/*
 * Inserts an 18 dp high empty spacer into a lazy list item, giving the same gap as
 * PlayerOverlaySpacer.
 */
package app.ui.player

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.PlayerSpacerItem() {
    Spacer(modifier = Modifier.height(18.dp))
}
