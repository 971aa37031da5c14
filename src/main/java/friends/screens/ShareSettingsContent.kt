/*
 * Renders the body of the share settings screen from state objects owned by the caller: a spinner
 * while isLoading is true, otherwise a column with a username editor, four sharing toggles and the
 * friend code with a share button. Every value shown is read from a MutableState field during
 * composition, so a write to any of them recomposes this body. Change and click handlers are built
 * through remember and receive the state objects themselves rather than their current values.
 * Handlers are kept across recompositions and rebuilt only when their keys (viewModel, actions or
 * context) change.
 */
package friends.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.sync.ConnectionCounter
import app.ui.common.RatingStateAction
import app.ui.main.TabStateHandler
import app.ui.player.ShareCodeLambda
import kotlinx.coroutines.CoroutineScope

// Scaffold body of the share settings screen.
class ShareSettingsContent(
    val isLoading: MutableState<Boolean>,
    val viewModel: CoroutineScope,
    val actions: ConnectionCounter,
    val username: MutableState<String>,
    val usernameError: MutableState<String?>,
    val currentUsername: MutableState<String?>,
    val shareFavorites: MutableState<Boolean>,
    val shareWatched: MutableState<Boolean>,
    val shareLists: MutableState<Boolean>,
    val allowSearch: MutableState<Boolean>,
    val context: Context,
    val friendCode: MutableState<String?>,
) {
    /**
     * Suppresses the warnings from the casts below, which pass the String states as
     * MutableState<Any?> and treat the handler objects as () -> Unit.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(pad: PaddingValues) {
        // While loading, only the spinner is composed and the early return skips the whole form,
        // so none of the remembered handlers below are created on that pass.
        if (isLoading.value) {
            Box(Modifier.fillMaxSize().padding(pad), contentAlignment = Alignment.TopStart) { CenteredSpinner() }
            return
        }
        Column(
            Modifier.fillMaxSize().padding(pad).padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text("Tu @usuario", color = MaterialTheme.colorScheme.onBackground, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = username.value,
                    onValueChange = remember { TabStateHandler(10, username as MutableState<Any?>, usernameError as MutableState<Any?>) },
                    singleLine = true,
                    prefix = { Text("@") },
                    label = { Text("Usuario") },
                    placeholder = { Text("usuario") },
                    modifier = Modifier.weight(1f),
                )
                Spacer(Modifier.width(8.dp))
                // Saving is allowed only for non-blank input whose trimmed form differs from the
                // stored name. For example, input " bob " with currentUsername "bob" trims to
                // "bob" and disables the button. With currentUsername null, any non-blank input
                // enables it.
                val blank = username.value.isBlank()
                val canSave = !blank && username.value.trim() != currentUsername.value
                Button(
                    onClick = remember(viewModel, actions) {
                        // The save handler is given the username, currentUsername and
                        // usernameError states themselves, together with viewModel and actions,
                        // and is rebuilt only when viewModel or actions change.
                        RatingStateAction(viewModel, actions, username, currentUsername, usernameError) as () -> Unit
                    },
                    enabled = canSave,
                ) {
                    Text("Guardar")
                }
            }
            // The error text and its 4 dp spacer appear only while usernameError is non-null.
            val uError = usernameError.value
            uError?.let {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(Modifier.height(4.dp))
            // With a saved username the hint repeats it with the @ prefix. With null it shows the
            // allowed format instead.
            val current = currentUsername.value
            Text(
                if (current != null) {
                    "Tu usuario es @$current. Es el que tienes que compartir, con la @, para que otro amigo te pueda encontrar. Puedes cambiarlo cuando quieras (el anterior quedar\u00e1 libre)."
                } else {
                    "3\u201320 caracteres: letras, n\u00fameros o _, empezando por letra."
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )

            Spacer(Modifier.height(24.dp))

            Divider()
            Spacer(Modifier.height(16.dp))
            Text("Compartir con mis amigos", color = MaterialTheme.colorScheme.onBackground, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(8.dp))
            // Each toggle gets its own state plus a fixed index, 0 to 3 across the four rows. All
            // four handlers are remembered on viewModel and actions.
            ToggleRow(
                "Mis Favoritos",
                "Pel\u00edculas y series",
                shareFavorites.value,
                remember(viewModel, actions) { ToggleSharingHandler(viewModel, shareFavorites, actions, 0) }
            )
            ToggleRow(
                "Mi \"Ya la he visto\"",
                "Pel\u00edculas y series",
                shareWatched.value,
                remember(viewModel, actions) { ToggleSharingHandler(viewModel, shareWatched, actions, 1) }
            )
            ToggleRow(
                "Mis listas",
                "Las listas que creas t\u00fa",
                shareLists.value,
                remember(viewModel, actions) { ToggleSharingHandler(viewModel, shareLists, actions, 2) }
            )
            Spacer(Modifier.height(16.dp))
            // Set apart by an extra 16 dp spacer, but it uses the same handler type as the three
            // sharing toggles above.
            ToggleRow(
                "Permitir que me encuentren",
                "Por tu @usuario en la b\u00fasqueda",
                allowSearch.value,
                remember(viewModel, actions) { ToggleSharingHandler(viewModel, allowSearch, actions, 3) }
            )

            Spacer(Modifier.height(24.dp))

            Divider()
            Spacer(Modifier.height(16.dp))
            Text("Tu c\u00f3digo de amigo", color = MaterialTheme.colorScheme.onBackground, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null friendCode shows an em dash in place of the code.
                val code = friendCode.value
                Text(
                    text = code ?: "\u2014",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.width(12.dp))
                // The share handler keeps the friendCode state rather than a snapshot of its
                // value, and is rebuilt only when context changes.
                OutlinedButton(
                    onClick = remember(context) { ShareCodeLambda(context, friendCode, 2) as () -> Unit }
                ) { ShareButtonContent2(this) }
            }
        }
    }
}
