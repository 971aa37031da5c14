/*
 * Draws a dialog that adds a title to user lists or removes it, plus a row that opens a text field
 * for naming a new list. AddToListDialog owns two remembered states: whether the name field is
 * open, and its text. It passes both to the private content, which reads and writes them through
 * delegates. Lists reach the content as id/name pairs, and taps come back as ids that the dialog
 * resolves to CustomList again.
 */
package app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.model.CustomList
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

/**
 * Holds no state of its own: both MutableState parameters belong to the caller, so writes made
 * here persist across recompositions and change what the dialog draws next.
 */
@Composable
private fun AddToListDialogContent(
    items: List<Pair<String, String>>,
    onItemClick: (String) -> Unit,
    itemLabel: (String, String) -> String,
    newListName: String,
    onCreateList: (String) -> Unit,
    showNameInputState: MutableState<Boolean>,
    nameInputState: MutableState<String>,
) {
    // These delegated vars write straight into the caller's states, so setting showNameInput to
    // false below also closes the field for AddToListDialog.
    var showNameInput by showNameInputState
    var nameInput by nameInputState

    Column {
        // The empty message shows only when there are no lists and the name field is closed, so
        // opening the field replaces the message instead of stacking beneath it.
        if (items.isEmpty() && !showNameInput) {
            Text(
                stringResource(R.string.add_to_list_empty),
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(Modifier.size(12.dp))
        }

        // heightIn caps the list at 280dp, so a long set of lists scrolls inside the dialog while
        // the create row stays below it.
        if (items.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier.heightIn(max = 280.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // Each pair is destructured into id and name; the caller's itemLabel decides any
                // marking, and a click hands back only the id.
                items(items, itemContent = { (id, name) ->
                    ModalMenuAction(
                        icon = {
                            Icon(
                                Icons.AutoMirrored.Filled.List,
                                null,
                                modifier = Modifier.size(20.dp),
                                tint = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        },
                        label = itemLabel(id, name),
                        onClick = { onItemClick(id) },
                        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 10.dp)
                    )
                })
            }
            Spacer(Modifier.size(8.dp))
        }

        // On Done, the text is trimmed and falls back to newListName when blank; with the empty
        // newListName that AddToListDialog passes, an entry like "  " ends up blank and nothing
        // happens.
        if (showNameInput) {
            OutlinedTextField(
                value = nameInput,
                onValueChange = { nameInput = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                label = { Text(stringResource(R.string.add_to_list_create)) },
                keyboardOptions =
                    KeyboardOptions(
                        imeAction = ImeAction.Done
                    ),
                keyboardActions =
                    KeyboardActions(
                        onDone = {
                            val name = nameInput.trim().ifBlank { newListName }
                            if (name.isNotBlank()) {
                                // Clearing the text and closing the field means the next open
                                // starts empty and the create row comes back.
                                onCreateList(name)
                                nameInput = ""
                                showNameInput = false
                            }
                        }
                    )
            )
        } else {
            // Tapping this row only opens the name field; no list is created until Done is
            // pressed.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { showNameInput = true }
                    .padding(horizontal = 4.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(Modifier.size(24.dp), contentAlignment = Alignment.Center) {
                    Icon(
                        Icons.Filled.Add,
                        null,
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
                Text(
                    stringResource(R.string.add_to_list_create),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

/**
 * The detail screens' "add to list" dialog: a tap on a list adds the title to it, or takes it out
 * when it is already there (marked with a check); the last row creates a list with the title in it.
 */
@Composable
fun AddToListDialog(
    lists: List<CustomList>,
    isInList: (CustomList) -> Boolean,
    onToggle: (CustomList, Boolean) -> Unit,
    onCreate: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Remembered here rather than in the content, so the open flag and typed text belong to this
    // dialog and survive its recompositions while it stays shown.
    val showNameInput = remember { mutableStateOf(false) }
    val nameInput = remember { mutableStateOf("") }
    // A tapped id is mapped back to its CustomList, and onToggle gets the opposite of its current
    // membership: a list already holding the title gets false. An id with no match is ignored. The
    // label gains a "✓ " prefix when isInList is true for that id.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.detail_cd_add_to_list)) },
        text = {
            AddToListDialogContent(
                items = lists.map { it.id to it.name },
                onItemClick = { id -> lists.firstOrNull { it.id == id }?.let { onToggle(it, !isInList(it)) } },
                itemLabel = { id, name -> if (lists.any { it.id == id && isInList(it) }) "✓ $name" else name },
                newListName = "",
                onCreateList = onCreate,
                showNameInputState = showNameInput,
                nameInputState = nameInput,
            )
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_close)) } },
    )
}
