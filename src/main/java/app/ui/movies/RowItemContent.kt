/*
 * Chooses which row button to show: modes 0 and 1 pick category buttons from two different
 * packages, and any other mode an IconButton with a shared icon; rowState is the click callback in
 * every case.
 */
package app.ui.movies

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.ui.series.moreCategoriesButton
import friends.screens.FriendsComposableSingletons

class RowItemContent(
    private val mode: Int,
    private val rowState: Function0<Unit>) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> MoreCategoriesButton(rowState)
            1 -> moreCategoriesButton(rowState)

            else -> IconButton(onClick = rowState,
                content =FriendsComposableSingletons.actionIcon)
        }

    }
}
