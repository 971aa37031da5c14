/*
 * Builds a button's row content for an alert toggle, where both the icon and the label switch on
 * alerted. When alerted is true, it shows the filled Notifications icon with detail_remove_alert.
 * Otherwise it shows the outlined NotificationsNone icon with alert_notify.
 */
package app.ui.movies

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.outlined.NotificationsNone
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

/**
 * Each call returns a new lambda because it captures alerted. There is a 6 dp gap after the 18 dp
 * icon. maxLines = 1 holds the label to a single line.
 */
internal fun NotifyButtonContent(
    alerted: Boolean
): @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = if (alerted) Icons.Filled.Notifications else Icons.Outlined.NotificationsNone,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
    Spacer(modifier = Modifier.width(6.dp))
    Text(
        text = stringResource(
            if (alerted) R.string.detail_remove_alert else R.string.alert_notify
        ),
        fontWeight = FontWeight.SemiBold,
        maxLines = 1
    )
}
