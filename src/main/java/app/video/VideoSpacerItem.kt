/*
 * Adds a fixed 18dp vertical gap as an item in a lazy list.
 */
package app.video

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object VideoSpacerItem {
    /**
     * As an extension invoke on LazyItemScope, it can be called only inside a lazy list item
     * block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier.height(18.dp))
    }
}
