/*
 * Adds two dropdown menu entries for one CategoryVisibility value. Each entry's click action is
 * built from that entry's callback, the owner and menuExpanded, then remembered, so it is rebuilt
 * only when that callback or owner changes.
 */
package app.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.catalog.CategoryVisibility

class HiddenCategoriesMenu(
    private val onFirstAction: (CategoryVisibility) -> Unit,
    private val owner: CategoryVisibility,
    private val onSecondAction: (CategoryVisibility) -> Unit,
    private val menuExpanded: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val firstLabel = SettingsScreenLambdas.SettingsLambda20
        // menuExpanded is not a key, so the action made earlier keeps the state object it first
        // captured.
        val onClick = remember(onFirstAction, owner) {
            DismissClickAction(
                onFirstAction,
                owner,
                menuExpanded,
                0
            )
        }
        DropdownMenuItem(
            text = firstLabel,
            onClick = onClick,
            leadingIcon = SettingsScreenLambdas.SettingsLambda21,
        )
        val secondLabel = SettingsScreenLambdas.SettingsLambda22
        val onClick2 = remember(onSecondAction, owner) {
            DismissClickAction(
                onSecondAction,
                owner,
                menuExpanded,
                1
            )
        }
        // The second entry has the same structure as the first but uses its own callback and icon.
        DropdownMenuItem(
            text = secondLabel,
            onClick = onClick2,
            leadingIcon = SettingsScreenLambdas.DeleteLambda,
        )
    }
}
