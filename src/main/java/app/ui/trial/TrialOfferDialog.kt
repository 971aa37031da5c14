package app.ui.trial

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

/** Offer shown by the home's locked tiles while exploring: its action runs onAction and closes it. */
@Composable
fun TrialOfferDialog(onAction: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(stringResource(R.string.exploration_banner_body)) },
        confirmButton = {
            TextButton(onClick = { onAction(); onDismiss() }) { Text(stringResource(R.string.exploration_add_source_cta)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_close)) } },
    )
}
