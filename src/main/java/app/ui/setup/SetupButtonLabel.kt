/*
 * Shows one of two setup captions from string resources as small text in the surface-variant
 * color, picked by the SetupButtonLabelKind passed in.
 */
package app.ui.setup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dortedor.lovercast.R

enum class SetupButtonLabelKind {
    BackToCatalog,
    ChangeUser,
}

@Composable
fun RowScope.SetupButtonLabel(label: SetupButtonLabelKind) {
    // The when has no else branch, so adding a SetupButtonLabelKind value requires a new branch
    // here.
    val text = when (label) {
        SetupButtonLabelKind.BackToCatalog -> stringResource(R.string.setup_back_to_catalog)
        SetupButtonLabelKind.ChangeUser -> stringResource(R.string.setup_change_user)
    }
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}
