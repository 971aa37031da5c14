/*
 * Adds a fixed 18 dp vertical gap as one item of a lazy list; the item scope is not used.
 */
package app.video

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerItemLambda {
    @Composable
    operator fun invoke(scope: LazyItemScope) = Spacer(
        Modifier.height(18.dp),
    )
}
