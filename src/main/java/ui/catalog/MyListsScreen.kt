/*
 * Shows the user's custom lists from viewModel.state and handles creating and deleting them
 * through two dialogs driven by local state. showCreate decides whether CreateListDialog is on
 * screen, and pendingDelete holds the list waiting for a delete confirmation. Create and delete
 * calls go to viewModel.libraryRepository. The screen never edits uiState itself, so a new or
 * removed list appears only when viewModel.state emits again.
 */
package ui.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.CategoryOrderViewModel
import app.model.CustomList
import com.dortedor.lovercast.R
import org.koin.compose.viewmodel.koinViewModel

/**
 * The user's custom lists: a row per list opens it, the bin asks before the list is deleted, and
 * the add button names a new list.
 */
@Composable
fun myListsScreen(
    onBack: () -> Unit,
    onOpenList: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CategoryOrderViewModel = koinViewModel(),
) {
    // collectAsState recomposes the screen on each emission, and every row below is read from this
    // value.
    val uiState by viewModel.state.collectAsState()
    // remember keeps these flags across recompositions but not across a configuration change,
    // because it is not rememberSaveable.
    var showCreate by remember { mutableStateOf(false) }
    // A null value means no delete dialog is shown. Setting a list here shows the confirm dialog
    // below for that list.
    var pendingDelete by remember { mutableStateOf<CustomList?>(null) }

    Column(modifier.fillMaxSize().background(AppTheme.background)) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            @Suppress("UNCHECKED_CAST")
            IconButton(onClick = onBack, content = BackArrowIcon2.INSTANCE as @Composable () -> Unit)
            Text(
                stringResource(R.string.catalog_my_lists),
                Modifier.weight(1f),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            IconButton(onClick = { showCreate = true }) {
                Icon(Icons.Filled.Add, stringResource(R.string.add_to_list_create), tint = Color.White)
            }
        }
        // With no lists, a message takes the place of the LazyColumn.
        if (uiState.lists.isEmpty()) {
            Text(stringResource(R.string.add_to_list_empty), Modifier.padding(16.dp), color = AppTheme.mutedWhite)
        } else {
            LazyColumn(
                contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Rows are keyed by list id so they keep their identity when lists are added or
                // removed. LazyColumn throws if two lists share an id.
                items(uiState.lists, key = { it.id }) { list ->
                    Row(
                        Modifier.fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(AppTheme.cardBackground)
                            .clickable { onOpenList(list.id) }
                            .padding(start = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(Modifier.weight(1f)) {
                            Text(list.name, color = Color.White, fontWeight = FontWeight.SemiBold)
                            // Shows the combined count, e.g. 3 movies and 2 series show "5".
                            Text("${list.movies.size + list.series.size}", color = AppTheme.mutedWhite, fontSize = 12.sp)
                        }
                        // The bin only marks the list. Nothing is deleted until the dialog is
                        // confirmed.
                        @Suppress("UNCHECKED_CAST")
                        IconButton(onClick = { pendingDelete = list }, content = DeleteIcon.INSTANCE as @Composable () -> Unit)
                    }
                }
            }
        }
    }

    if (showCreate) {
        // Dismissing only hides the dialog. Creating calls createList and then hides it.
        CreateListDialog(onDismiss = { showCreate = false }) { name ->
            viewModel.libraryRepository.createList(name)
            showCreate = false
        }
    }
    // Confirm deletes by id and then clears pendingDelete. Cancel and a tap outside only clear it.
    pendingDelete?.let { list ->
        AlertDialog(
            onDismissRequest = { pendingDelete = null },
            title = { Text(stringResource(R.string.mylists_cd_delete)) },
            text = { Text(list.name) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.libraryRepository.deleteList(list.id)
                    pendingDelete = null
                }) { Text(stringResource(R.string.common_delete)) }
            },
            dismissButton = {
                TextButton(onClick = { pendingDelete = null }) { Text(stringResource(R.string.common_cancel)) }
            }
        )
    }
}

/** The create button is enabled once a name has been typed; the keyboard's done key creates too. */
@Composable
fun CreateListDialog(onDismiss: () -> Unit, onCreate: (String) -> Unit) {
    // The name starts empty each time the dialog opens, because the dialog leaves composition
    // whenever showCreate is false.
    var name by remember { mutableStateOf("") }
    // The done key and the button both refuse an empty name, so onCreate only ever gets text with
    // at least one character.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.add_to_list_create)) },
        text = {
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { if (name.isNotEmpty()) onCreate(name) })
            )
        },
        confirmButton = {
            TextButton(onClick = { onCreate(name) }, enabled = name.isNotEmpty()) {
                Text(stringResource(R.string.custom_cat_create))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) }
        }
    )
}
