/*
 * Lays out the add-friend screen as one column with three sections: a username search field with
 * its error text, spinner and result rows; a friend-code field with a send button; and the user's
 * own code with a share button. The text fields write straight into the caller's MutableState
 * holders, and the body reads those holders during composition, so a change to any of them
 * recomposes it. The row handlers and button handlers are given those same holders rather than
 * their values. Every handler is built inside remember, so recomposition reuses it until one of
 * its keys changes.
 */
package friends.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.sync.ConnectionCounter
import app.ui.player.ShareCodeLambda
import app.remote.RemoteFriendSearchResult
import androidx.compose.material3.internal.n_2
import ui.catalog.CatalogActionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * All state is passed in, so this screen owns none of its own; the caller keeps the text, results
 * and codes across recompositions.
 */
class AddFriendContent(
    val usernameField: MutableState<String>,
    val errorState: MutableState<String?>,
    val loadingFlag: MutableState<Boolean>,
    val friends: MutableState<List<RemoteFriendSearchResult>>,
    val scope: CoroutineScope,
    val friendsRepository: ConnectionCounter,
    val friendCodeState: MutableState<String>,
    val context: Context,
    val myCodeState: MutableState<String?>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(pad: PaddingValues) {
        // The scaffold padding is applied first so the extra 16dp margin sits inside the insets.
        Column(
            Modifier
                .fillMaxSize()
                .padding(pad)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The label and supporting text are FriendsComposableSingletons slots cast to
            // no-argument composables. This field sets no keyboard options or actions, unlike the
            // friend-code field below.
            OutlinedTextField(
                value = usernameField.value,
                onValueChange = { usernameField.value = it },
                label = FriendsComposableSingletons.lambda16 as @Composable () -> Unit,
                supportingText = FriendsComposableSingletons.lambda17 as @Composable () -> Unit,
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // The spacer is inside the let, so no gap is left when there is no error.
            errorState.value?.let { msg ->
                Spacer(Modifier.height(8.dp))
                Text(msg, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
            }
            Spacer(Modifier.height(12.dp))
            // The spinner appears above the results; any results already listed stay visible while
            // loading.
            if (loadingFlag.value) {
                CenteredSpinner()
            }
            // The rows are emitted by a plain forEach inside the Column, not a lazy list, so every
            // result composes at once. The remember below is positional, so keying on user
            // matters. For example, if the results go from [a, b] to [b], slot 0 now holds b, its
            // key differs, and the handler is rebuilt for b instead of keeping a's.
            friends.value.forEach { user ->
                val onAdd = remember(scope, friendsRepository, user) {
                    // The error, search text and results holders are passed themselves and are not
                    // remember keys, so typing or a new result list keeps the same handler for an
                    // unchanged user.
                    CatalogActionHandler(scope, friendsRepository, user, errorState, usernameField, friends)
                }
                SearchResultRow(user, onAdd)
            }

            // Each section break follows the same pattern: 24dp of space, a divider, then 16dp
            // before the section title.
            Spacer(Modifier.height(24.dp))
            Divider()
            Spacer(Modifier.height(16.dp))
            Text(
                "Añadir por código de amigo",
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 gives the field whatever width the 8dp spacer and button leave in the
                // row.
                OutlinedTextField(
                    value = friendCodeState.value,
                    onValueChange = { friendCodeState.value = it },
                    label = FriendsComposableSingletons.lambda18 as @Composable () -> Unit,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(),
                    modifier = Modifier.weight(1f),
                )
                Spacer(Modifier.width(8.dp))
                // The remembered value is cast to a no-argument function, and a value of any other
                // type throws during composition. The button content calls the lambda19 slot with
                // a changed flag of 0.
                Button(
                    onClick = remember(scope, friendsRepository) {
                        // Keyed on scope and repository only; the state holders are passed
                        // themselves, so the handler is not rebuilt when their values change.
                        n_2(scope, friendsRepository, friendCodeState, errorState) as () -> Unit
                    },
                    content = { FriendsComposableSingletons.lambda19.invoke(this, currentComposer, 0) },
                )
            }

            Spacer(Modifier.height(24.dp))
            Divider()
            Spacer(Modifier.height(16.dp))
            Text(
                "Tu código de amigo",
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(8.dp))
            // The code text and share button share this row, vertically centred, with a fixed 12dp
            // gap between them.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A dash stands in while no code is available.
                Text(
                    myCodeState.value ?: "—",
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.width(12.dp))
                // The share handler is keyed only on context. It receives the myCodeState holder
                // rather than its value, so the handler is not rebuilt when the code arrives or
                // changes.
                OutlinedButton(
                    onClick = remember(context) { ShareCodeLambda(context, myCodeState, 1) as () -> Unit },
                    content = { FriendsComposableSingletons.lambda20.invoke(this, currentComposer, 0) },
                )
            }
        }
    }
}
