package app.ui.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

/** A page the user can't open yet: [onAction] leads to where it is unlocked, [onDismiss] closes. */
@Composable
fun LockedFeatureDialog(onAction: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onDismiss(); onAction() }) { Text(stringResource(R.string.locked_feature_action)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        title = { Text(stringResource(R.string.locked_feature_title)) },
    )
}
