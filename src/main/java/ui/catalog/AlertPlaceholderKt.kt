/*
 * Draws an availability-alert badge: a tinted circle 1.8 times the icon size holds a bell icon,
 * and an optional small caption sits below it. The notified flag switches four things together:
 * the icon, the circle's tint and opacity, the caption string and the caption color. The accent
 * color comes from the current Material theme through a composable getter, so it can only be read
 * during composition.
 */
package ui.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material.icons.outlined.NotificationsNone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times

import com.dortedor.lovercast.R

// Icono de alerta de disponibilidad dentro de un círculo; con [showLabel]
// se muestra debajo el texto de "avisarme" / "ya me avisa".
@Composable
internal fun UnavailableAlertLabel(notified: Boolean, modifier: Modifier = Modifier, size: Dp = 30.dp, showLabel: Boolean = true) {
    Column(
        modifier = modifier.padding(horizontal = 6.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When notified, the circle uses the theme accent at 55% alpha; otherwise it is black at
        // 45%. The icon on top is tinted white in both cases.
        val circleColor = (if (notified) AlertAccent else Color.Black).copy(alpha = if (notified) 0.55f else 0.45f)
        // With the default size of 30.dp the circle is 54.dp across (1.8 × 30), which leaves a
        // 12.dp ring around the icon on every side.
        Box(
            modifier = Modifier.size(1.8f * size).background(circleColor, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The icon has no content description; the caption, when shown, is the only text in
            // the badge.
            Icon(
                imageVector = if (notified) Icons.Filled.NotificationsActive else Icons.Outlined.NotificationsNone,
                contentDescription = null,
                modifier = Modifier.size(size),
                tint = Color.White,
            )
        }
        // When showLabel is false, only the circle is drawn, and the column's 4.dp spacing has
        // nothing below it to separate.
        if (showLabel) {
            // The caption uses the accent color when notified and white otherwise, matching the
            // circle's state.
            Text(
                text = stringResource(if (notified) R.string.alert_notified else R.string.alert_notify),
                color = if (notified) AlertAccent else Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        }
    }
}

// El acento de "ya me avisa" reutiliza el color primario del tema.
internal val AlertAccent: Color
    @Composable get() = MaterialTheme.colorScheme.primary
