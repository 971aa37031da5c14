/*
 * Composables for count and minutes labels: a badge appears only for a positive count and shows
 * that count capped at 99, and a text shows minutes through a string resource.
 */
package app.ui.main

import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

@androidx.compose.runtime.Composable
fun androidx.compose.foundation.layout.RowScope.BadgeCount(count: Int) {
    // Counts above 99 show as 99, so 150 reads "99".
    androidx.compose.material3.Text((if (count > 99) 99 else count).toString())
}

@androidx.compose.runtime.Composable
fun androidx.compose.foundation.layout.BoxScope.BadgedBoxContent(count: Int) {
    if (count > 0) androidx.compose.material3.Badge { BadgeCount(count) }
}

@androidx.compose.runtime.Composable
fun androidx.compose.foundation.layout.RowScope.PlayerMinutesText(count: Int) {
    androidx.compose.material3.Text(stringResource(R.string.player_minutes, count))
}
