/*
 * Lays out a full-width strip with rounded corners on the theme's surfaceVariant color. A title
 * and body are stacked on the left, and an optional text button sits on the right. The button's
 * label is drawn by DismissibleBannerAction. The button appears only when the caller passes both a
 * label and a handler.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Banda informativa genérica con título, cuerpo y una acción opcional sobre la superficie
 * discreta del tema.
 */
@Composable
fun DismissibleInfoBanner(
    title: String,
    body: String,
    modifier: Modifier,
    actionLabel: String?,
    onAction: (() -> Unit)?,
) {
    // Modifier order matters here. The caller's modifier comes first, and clip precedes background
    // so the fill takes the 12 dp rounded corners. Padding comes last so it insets the content
    // inside the painted area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(start = 14.dp, top = 6.dp, end = 14.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 lets the text column take all the width the button leaves over, which pushes
        // the button to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                text = body,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // La acción solo aparece si hay texto y manejador a la vez
        if (actionLabel != null && onAction != null) {
            TextButton(onClick = onAction) {
                DismissibleBannerAction(actionLabel)
            }
        }
    }
}
