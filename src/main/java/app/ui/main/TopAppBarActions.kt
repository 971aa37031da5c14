/*
 * Lays out four icon buttons in the app bar row for menu, notifications, profile and settings,
 * each forwarding its click to its own callback. Only the notifications button carries a badge.
 */
package app.ui.main

import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable

@Composable
fun androidx.compose.foundation.layout.RowScope.TopAppBarActions(navigationIcon: () -> Unit, badgeIcon: () -> Unit, trailingIcon: () -> Unit, menuIcon: () -> Unit, badgeCount: Int) {
    androidx.compose.material3.IconButton(onClick = navigationIcon) { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.AutoMirrored.Filled.List, "Menu") }
    androidx.compose.material3.IconButton(onClick = badgeIcon) {
        // The badge keeps the same 99 cap as BadgeCount, so 250 shows as "99", and a count of zero
        // or below shows no badge.
        androidx.compose.material3.BadgedBox(badge = { if (badgeCount > 0) androidx.compose.material3.Badge { androidx.compose.material3.Text((if (badgeCount > 99) 99 else badgeCount).toString()) } }) {
            androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Notifications, "Credits")
        }
    }
    androidx.compose.material3.IconButton(onClick = trailingIcon) { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.AccountCircle, "Profile") }
    androidx.compose.material3.IconButton(onClick = menuIcon) { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Settings, "Settings") }
}
