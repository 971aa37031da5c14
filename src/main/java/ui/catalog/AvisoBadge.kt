/*
 * Draws a circular bell badge whose icon and tint follow the alert state, at a size the caller
 * chooses.
 */
package ui.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The bell over an alert's poster: ringing while the alert is on, crossed out when off; [outlined] adds a ring. */
@Composable
fun AvisoBadge(active: Boolean, modifier: Modifier, size: Dp, outlined: Boolean) {
    // The background comes before the border, so the optional ring is drawn over the dark circle's
    // edge.
    Box(
        modifier
            .size(size)
            .background(Color.Black.copy(alpha = 0.55f), CircleShape)
            .then(if (outlined) Modifier.border(1.5.dp, Color.White.copy(alpha = 0.8f), CircleShape) else Modifier),
        contentAlignment = Alignment.Center
    ) {
        // Padding of a fifth of size on each side leaves the icon three fifths wide: a 40.dp badge
        // gets 8.dp of padding and a 24.dp icon. Amber marks an active alert; the icon has no
        // content description.
        Icon(
            if (active) Icons.Filled.Notifications else Icons.Filled.NotificationsOff,
            null,
            Modifier.fillMaxSize().padding(size / 5),
            tint = if (active) Color(0xFFFFC107) else Color.White
        )
    }
}
