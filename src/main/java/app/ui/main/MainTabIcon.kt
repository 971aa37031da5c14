/*
 * Draws a bottom-bar tab's icon and label. The icon is chosen per tab, filled or outlined
 * depending on whether the tab equals the selected one. The label comes from the tab's string
 * resource.
 */
package app.ui.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.LiveTv
import androidx.compose.material.icons.outlined.Movie
import androidx.compose.material.icons.outlined.Tv
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

/** The bottom-bar icon of [tab]: filled when it is the selected tab, outlined otherwise. */
@Composable
fun MainTabIcon(selectedTab: MainTab, tab: MainTab) {
    val selected = selectedTab == tab
    // The when lists every MainTab without an else branch, so a new tab does not compile until it
    // is given an icon pair here.
    val icon = when (tab) {
        MainTab.HOME -> if (selected) Icons.Filled.Home else Icons.Outlined.Home
        MainTab.TV -> if (selected) Icons.Filled.LiveTv else Icons.Outlined.LiveTv
        MainTab.MOVIES -> if (selected) Icons.Filled.Movie else Icons.Outlined.Movie
        MainTab.SERIES -> if (selected) Icons.Filled.Tv else Icons.Outlined.Tv
    }
    // The icon carries no content description of its own.
    Icon(icon, contentDescription = null)
}

/** The bottom-bar label of [tab]. */
@Composable
fun MainTabLabel(tab: MainTab) {
    // Limited to one line and ellipsized, so a long translation is cut instead of wrapping.
    Text(stringResource(tab.titleRes), maxLines = 1, overflow = TextOverflow.Ellipsis)
}
