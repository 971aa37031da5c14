/*
 * Shows a dialog that lists the given categories, each with a checkbox. A box is ticked when that
 * category already holds a channel with the same id as the given one. The new-category button
 * swaps the list for a name prompt. Confirming the prompt passes the name to onCreate and returns
 * to the list. Dismissing the prompt returns to the list without calling anything.
 */
package ui.customcategories

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.Channel2
import app.model.CustomTvCategory
import app.ui.common.TextInputDialog
import com.dortedor.lovercast.R

/**
 * Ticks the custom TV categories that hold [channel]; a tick or untick hands the category id and
 * the wanted state to onToggle, and a new category is named and created with the channel in it.
 */
@Composable
fun SaveInCategoryDialog(
    channel: Channel2,
    categories: List<CustomTvCategory>,
    onToggle: (String, Boolean) -> Unit,
    onCreate: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Kept in remember, so the choice between prompt and list survives recomposition but starts
    // over when the dialog leaves the composition.
    var naming by remember { mutableStateOf(false) }
    if (naming) {
        TextInputDialog(
            title = stringResource(R.string.custom_cat_new_title),
            confirmText = stringResource(R.string.custom_cat_create),
            onConfirm = { name -> onCreate(name); naming = false },
            onDismiss = { naming = false },
        )
        // The early return draws only the prompt, so the list dialog and its onDismiss are absent
        // until naming goes back to false.
        return
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.chan_save_in_category)) },
        text = {
            Column {
                Text(channel.name)
                LazyColumn(Modifier.fillMaxWidth().heightIn(max = 320.dp)) {
                    // Keying rows by category id keeps each row tied to its category when the list
                    // changes, and LazyColumn throws if two categories share an id.
                    items(categories, key = { it.id }) { category ->
                        val saved = category.channels.any { it.id == channel.id }
                        // A tap anywhere on the row asks for the opposite of the current state,
                        // and the checkbox passes its own new value, so both paths send the same
                        // request. Nothing changes locally: the tick moves only when categories
                        // comes back updated.
                        Row(
                            Modifier.fillMaxWidth().clickable { onToggle(category.id, !saved) },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Checkbox(checked = saved, onCheckedChange = { onToggle(category.id, it) })
                            Text(category.name)
                        }
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = { naming = true }) { Text(stringResource(R.string.custom_cat_new)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_close)) } },
    )
}
