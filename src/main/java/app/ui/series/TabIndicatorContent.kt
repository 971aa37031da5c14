/*
 * Draws the secondary tab-row indicator in SeriesTeal under the tab at tabIndex. tabIndex must be
 * a valid index into tabPositions, or the lookup throws.
 */
package app.ui.series

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class TabIndicatorContent(private val tabIndex: Int) {
    val content: @Composable (List<TabPosition>) -> Unit = { tabPositions ->
        TabRowDefaults.SecondaryIndicator(
            modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[tabIndex]) },
            color = SeriesTeal
        )
    }
}
