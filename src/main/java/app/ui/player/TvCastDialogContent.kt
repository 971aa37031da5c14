/*
 * Draws the Cast-to-TV dialog body from state holders owned by the caller: a status row, an
 * optional send button, the device list and an error line, each shown or hidden by the current
 * state values. The button's SendToTvAction and the list's CatalogListContent receive the same
 * holders, so any changes they make to status, error or connection state appear here on the next
 * recomposition.
 */
package app.ui.player

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.ui.SendToTvAction
import ui.catalog.CatalogListContent
import kotlinx.coroutines.CoroutineScope

/**
 * Contenido del diálogo de Cast a Android TV.
 */
@Composable
internal fun TvCastDialogContent(
    onCastStarted: ((String) -> Unit)?,
    context: Context,
    onConnect: () -> Unit,
    scope: CoroutineScope,
    onDisconnect: () -> Unit,
    onRefresh: () -> Unit,
    onDismiss: () -> Unit,
    player: PlayerViewModel,
    loading: MutableState<Boolean>,
    connecting: MutableState<Boolean>,
    statusText: MutableState<String>,
    castConnected: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    devices: MutableState<List<CastDeviceInfo>>,
    selectedDevice: MutableState<String?>,
    connectingDevice: MutableState<String?>,
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The spinner replaces the Cast icon while either loading or connecting is true.
            if (loading.value || connecting.value) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
            } else {
                Icon(
                    imageVector = Icons.Default.Cast,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
            }
            // weight(1f) gives the status text the width left over after the 24 dp icon and the 12
            // dp spacing.
            Text(
                text = statusText.value,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.weight(1f),
            )
        }

        // Without an onCastStarted callback, the send button and its divider are left out
        // entirely.
        if (onCastStarted != null) {
            Spacer(Modifier.height(8.dp))
            SendToTvButton(
                connecting.value,
                remember(context, onConnect, scope, onCastStarted, onDisconnect, onRefresh, onDismiss) {
                    SendToTvAction(
                        context,
                        onConnect,
                        scope,
                        connecting,
                        castConnected,
                        errorMessage,
                        statusText,
                        onDisconnect,
                        onRefresh,
                        onDismiss,
                        onCastStarted,
                    )
                },
            )
            HorizontalDivider()
        }

        // An empty device list hides both the list and its spacer.
        if (devices.value.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                content = remember(context, player) {
                    CatalogListContent(
                        devices,
                        context,
                        player,
                        selectedDevice,
                        connectingDevice,
                        errorMessage,
                        statusText,
                    )
                },
            )
        }

        // Any non-null error is shown below everything else in the theme's error colour.
        errorMessage.value?.let { error ->
            Spacer(Modifier.height(12.dp))
            Text(
                text = error,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
