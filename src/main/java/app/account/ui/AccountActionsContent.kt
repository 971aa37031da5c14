/*
 * Shows the actions for one profile entry: a rename button that is always present, then either a
 * delete button or a hint, depending on canDelete. Neither button does the work itself; each
 * writes the account into caller-owned state and closes the menu, leaving the rename or delete to
 * whatever observes that state. A default account that cannot be deleted gets neither the button
 * nor the hint.
 */
package app.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R
import app.remote.RemoteProfile

@Composable
internal fun AccountActionsContent(
    account: RemoteProfile,
    canDelete: Boolean,
    selectedProfile: MutableState<RemoteProfile?>,
    nameInput: MutableState<String>,
    menuOpen: MutableState<Boolean>,
    deleteTarget: MutableState<RemoteProfile?>,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Keyed on account, so a new lambda is built when a different profile is passed, and the
        // same one is reused across recompositions for the same profile.
        val onSelect: () -> Unit = remember(account) {
            {
                selectedProfile.value = account
                // Seeding the input with the current name means the save button starts disabled,
                // because its check needs the trimmed input to differ from account.name.
                nameInput.value = account.name
                menuOpen.value = false
            }
        }
        TextButton(
            onClick = onSelect,
        ) {
            Text(stringResource(R.string.custom_cat_rename))
        }

        if (canDelete) {
            // No request is sent here; the account is only recorded as deleteTarget for the caller
            // to act on.
            val onDelete: () -> Unit = remember(account) {
                {
                    deleteTarget.value = account
                    menuOpen.value = false
                }
            }
            TextButton(
                onClick = onDelete,
            ) {
                Text(stringResource(R.string.common_delete))
            }
        } else if (!account.isDefault) {
            // For example, canDelete false with isDefault false shows this hint, while canDelete
            // false with isDefault true shows nothing below the rename button.
            Text(
                text = stringResource(R.string.acc_delete_needs_switch),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(start = 12.dp, top = 4.dp),
            )
        }
    }
}
