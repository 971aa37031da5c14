/*
 * Shows a full-screen black notice with a TV-off icon and a centered message. The `rejected` flag
 * picks the "rejected" strings or the "off air" strings. In compact mode only a smaller icon and
 * the main line appear. Otherwise a hint line and a "Reintentar" button follow, plus an "Otro
 * canal" button only when `onSecondary` is non-null.
 */
package app.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.TvOff
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dortedor.lovercast.R

/**
 * Aviso mostrado cuando el canal no se pudo reproducir
 * (fuera del aire o rechazado).
 */
@Composable
public fun ChannelUnavailableNotice(
    onRetry: () -> Unit,
    modifier: Modifier,
    rejected: Boolean,
    compact: Boolean = false,
    onSecondary: (() -> Unit)? = null,
) {
    // The caller's modifier is applied first, then fill, background and padding. The black
    // background is drawn before the 16 dp horizontal padding, so it reaches the edges while the
    // text keeps clear of them.
    var modifier2 = modifier.fillMaxSize().background(Color.Black).padding(horizontal = 16.dp)
    Column(
        modifier = modifier2,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // En modo compacto solo se muestran el icono y el texto principal.
        Icon(
            imageVector = Icons.Outlined.TvOff,
            contentDescription = null,
            tint = Color.White.copy(alpha = 0.85f),
            modifier = Modifier.size(if (compact) 22.dp else 40.dp),
        )
        // The gap shrinks with the icon, 6 dp for 22 dp and 12 dp for 40 dp, so compact mode keeps
        // the same proportions.
        Spacer(modifier = Modifier.height(if (compact) 6.dp else 12.dp))
        // The main message is capped at two lines, so a longer translation is cut off. The hint
        // below has no such cap.
        Text(
            text = if (rejected) stringResource(R.string.player_channel_rejected) else stringResource(R.string.player_channel_off_air),
            color = Color.White.copy(alpha = 0.92f),
            fontSize = if (compact) 12.sp else 16.sp,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
        // The hint and both buttons live only in this branch. In compact mode `onRetry` and
        // `onSecondary` can never be triggered, so callers need another path to retry.
        if (!compact) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = if (rejected) stringResource(R.string.player_channel_rejected_hint) else stringResource(R.string.player_channel_off_air_hint),
                color = Color.White.copy(alpha = 0.60f),
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The button labels are literal text rather than string resources, so they do not
                // follow the app locale the way the messages above do.
                TextButton(onClick = onRetry) { Text(text = "Reintentar") }
                if (onSecondary != null) {
                    // Inside this null check `onSecondary` is smart-cast to a non-null lambda,
                    // which lets it be passed straight to `onClick`.
                    TextButton(onClick = onSecondary) { Text(text = "Otro canal") }
                }
            }
        }
    }
}
