/*
 * Supplies a top app bar's actions: an icon button that opens a dropdown menu. The menu's open
 * state lives in the caller-owned expanded flag. The menu content comes from
 * DetailScreenItemLambda, given onAction, that same flag and kind 4.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.movies.DetailScreenItemLambda
import app.ui.theme.AppColors

class TopAppBarActions(val expanded: MutableState<Boolean>, val onAction: () -> Any?) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // The remembered lambda keeps one identity across recompositions. Clicking only sets
            // the flag to true.
            val openMenu = remember { { expanded.value = true } }
            IconButton(onClick = openMenu, content = ComposableSingletons.lambda3)
            // Reading the state here ties this composition to the flag, so any change to it shows
            // or hides the menu.
            val booleanValue = expanded.value
            // Dismissing the menu clears the same flag that the button sets.
            val closeMenu = remember { { expanded.value = false } }
            DropdownMenu(expanded = booleanValue, onDismissRequest = closeMenu, modifier = Modifier.background(color = AppColors.surface), content = DetailScreenItemLambda(onAction, expanded, 4))
        }
    }
}
