package app.ui.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RemoveRedEye
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dortedor.lovercast.R

/**
 * Extension on RowScope, so it can only be called inside a Row, where icon and label sit side by
 * side.
 */
@Composable
private fun RowScope.EpgAlertsWatchNowButton() {
    // Icon and label share one tint so they read as a single control.
    Icon(
        imageVector = Icons.Filled.RemoveRedEye,
        contentDescription = stringResource(R.string.alerts_cd_watch_now),
        modifier = Modifier.size(18.dp),
        tint = alertsTeal()
    )
    Spacer(Modifier.width(4.dp))
    Text(stringResource(R.string.alerts_watch_live), color = alertsTeal(), fontSize = 12.sp)
}

/** The alerts' teal accent: the theme's primary colour, as the other screens' teal accents are. */
@Composable
private fun alertsTeal(): Color = MaterialTheme.colorScheme.primary
