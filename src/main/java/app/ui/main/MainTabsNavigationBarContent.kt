/*
 * Renders one navigation bar item per MainTab entry, in entry order, inside the caller's Row. Each
 * item derives a disabled flag from the friends and TV visibility flags, picks its accent by
 * position and dims its colours when disabled.
 */
package app.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors

@Composable
fun RowScope.MainTabsNavigationBarContent(
    onTabSelected: (MainTab) -> Unit,
    listState: MutableState<Any?>,
    dialogState: MutableState<Any?>,
    pendingState: MutableState<Any?>,
    selectedTab: MainTab,
    tvVisible: Boolean,
    friendsVisible: Boolean,
) {
    // Any tab whose ordinal is above 3 reaches the throwing branch of the colour switch, so
    // MainTab can hold at most four entries here.
    MainTab.entries.forEach { tab ->
        val tabDisabled = (friendsVisible && tab != MainTab.TV) || (tvVisible && tab == MainTab.TV)
        // Accent by tab position: white, theme primary, then the two app accents
        val tabColor = when (tab.ordinal) { 0 -> Color.White; 1 -> MaterialTheme.colorScheme.primary; 2 -> AppColors.accent; 3 -> AppColors.secondaryAccent; else -> throw NoWhenBranchMatchedException() }
        // A disabled tab is never shown as selected: with friendsVisible true and a non-TV tab
        // selected, no item gets the indicator.
        val isSelected = selectedTab == tab && !tabDisabled

        // Disabled tabs draw onSurfaceVariant at 35% alpha, and enabled ones use it unchanged; the
        // text colour below follows the same rule.
        val unselectedIconColor = if (tabDisabled) MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.35f) else MaterialTheme.colorScheme.onSurfaceVariant
        val unselectedTextColor = if (tabDisabled) MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.35f) else MaterialTheme.colorScheme.onSurfaceVariant

        NavigationBarItem(
            selected = isSelected,
            onClick = { onTabSelected(tab) },
            icon = { MainTabIcon(selectedTab = selectedTab, tab = tab) },
            label = { MainTabLabel(tab) },
            alwaysShowLabel = true,
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = tabColor,
                selectedTextColor = tabColor,
                indicatorColor = tabColor.copy(alpha = 0.2f),
                unselectedIconColor = unselectedIconColor,
                unselectedTextColor = unselectedTextColor
            )
        )
    }
}
