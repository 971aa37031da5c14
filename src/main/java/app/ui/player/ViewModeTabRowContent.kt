/*
 * Fills a navigation bar row with one item per tab definition. Each item's label comes from
 * `displayLabel` with the tab's mode and `currentMode`, and the item is selected when its mode
 * equals `selectedMode`. Clicks go through a remembered wrapper around `onSelect`.
 */
package app.ui.player

import androidx.compose.animation.core.b_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.functions.ComposeFunction3
import app.functions.ValueCallback

internal class ViewModeTabRowContent(
    private val tabs: List<TabDef>,
    private val currentMode: Int,
    private val selectedMode: ViewMode,
    private val onSelect: ValueCallback
) : ComposeFunction3 {

    @Composable
    override fun invoke(scope: RowScope) {
        for (tab in tabs) {
            val label = displayLabel(tab.mode, currentMode)
            val selected = tab.mode == selectedMode
            // Remembered per loop position and keyed on `onSelect` and the tab, so reordering tabs
            // rebuilds the wrapper instead of reusing a stale one.
            val onClick = remember(onSelect, tab) { b_2(onSelect, tab, 28) }
            val unselectedStroke = Color.White.copy(alpha = 0.4f)
            val unselectedLabel = Color.White.copy(alpha = 0.4f)
            // Selected items are solid white on a faint white indicator, and unselected icons and
            // labels use white at 40% alpha.
            val colors = NavigationBarItemDefaults.colors(
                selectedIconColor = Color.White,
                selectedTextColor = Color.White,
                indicatorColor = Color.White.copy(alpha = 0.12f),
                unselectedIconColor = unselectedStroke,
                unselectedTextColor = unselectedLabel
            )
            scope.NavigationBarItem(
                selected = selected,
                onClick = onClick,
                icon = { TabIconContent(tab) },
                label = { TabLabelText(label) },
                colors = colors
            )
        }
    }

}
