/*
 * Builds a scrollable form for adding a provider, with fields for a name, a URL, an optional
 * username and password, and an EPG URL, followed by two full-width buttons. Every value lives in
 * a MutableState that the caller passes in, so the sheet keeps no state of its own, and the caller
 * can read or reset the fields. Each keystroke writes straight into its state, which triggers
 * recomposition. The username and password row appears only while showCredentials is false, and
 * whether the password is masked follows passwordVisible. The primary button's action gets onAdd
 * together with all the field states; the outlined button's action and label both work from
 * showCredentials.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R
import provideredit.SaveProviderAction

/**
 * Because the class is itself a composable lambda over ColumnScope, an instance can be passed
 * anywhere such sheet content is expected; onAdd takes five Strings, which are supplied by the
 * save action built further down.
 */
class AddProviderSheet(
    private val onDismiss: () -> Unit,
    private val textFieldColors: TextFieldColors,
    private val onAdd: (String, String, String, String, String) -> Unit,
    private val nameState: MutableState<String>,
    private val urlState: MutableState<String>,
    private val showCredentials: MutableState<Boolean>,
    private val usernameState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val passwordVisible: MutableState<Boolean>,
    private val epgUrlState: MutableState<String>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The theme is read once, then used for both colorScheme and typography below.
        val theme = MaterialTheme
        // The bottom padding comes after verticalScroll, so the 32dp is added inside the scrolled
        // content and scrolls with it, keeping the last button clear of the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header row is not wrapped by the 20dp form padding below, so the close button
            // sits nearer the edge than the fields.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(
                    onClick = onDismiss,
                    content = ComposableSingletons.lambda9,
                )
                // A weighted Spacer takes all the remaining width, which keeps the icon button at
                // the start of the row.
                Spacer(Modifier.weight(1f))
            }
            // The 20dp horizontal padding applies to the title, the fields and both buttons, but
            // not to the header row above.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.sources_add_title),
                    modifier = Modifier.padding(bottom = 24.dp),
                    color = theme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = theme.typography.titleLarge,
                )

                // The value is stored exactly as typed; this field does no trimming or validation.
                OutlinedTextField(
                    value = nameState.value,
                    onValueChange = { nameState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = ComposableSingletons.lambda10,
                    placeholder = ComposableSingletons.lambda11,
                    shape = RoundedCornerShape(12.dp),
                    colors = textFieldColors,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    keyboardOptions = KeyboardOptions.Default,
                )

                Spacer(Modifier.height(12.dp))

                // KeyboardType.Uri only changes the soft keyboard layout; it does not check that
                // the text is a valid URL.
                OutlinedTextField(
                    value = urlState.value,
                    onValueChange = { urlState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = ComposableSingletons.lambda12,
                    shape = RoundedCornerShape(12.dp),
                    colors = textFieldColors,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                )

                // The whole credentials row, including its top spacer, is composed only while
                // showCredentials.value is false; flipping it removes or adds the row on the next
                // recomposition.
                if (!showCredentials.value) {
                    Spacer(Modifier.height(12.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Both credential fields use weight(1f), so they split the width left
                        // after the 8dp gap into two equal halves.
                        OutlinedTextField(
                            value = usernameState.value,
                            onValueChange = { usernameState.value = it },
                            modifier = Modifier.weight(1f),
                            label = ComposableSingletons.lambda13,
                            shape = RoundedCornerShape(12.dp),
                            colors = textFieldColors,
                            singleLine = true,
                            visualTransformation = VisualTransformation.None,
                            keyboardOptions = KeyboardOptions.Default,
                        )
                        Spacer(Modifier.width(8.dp))
                        // Masking only changes how the text is displayed; passwordState always
                        // holds the real characters. Because passwordVisible.value is read here
                        // during composition, toggling it recomposes the field with the other
                        // transformation.
                        OutlinedTextField(
                            value = passwordState.value,
                            onValueChange = { passwordState.value = it },
                            modifier = Modifier.weight(1f),
                            label = ComposableSingletons.lambda14,
                            trailingIcon = ComposeScreenSlot(passwordVisible, 2),
                            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                            shape = RoundedCornerShape(12.dp),
                            colors = textFieldColors,
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        )
                    }
                }

                Spacer(Modifier.height(12.dp))

                // Unlike the credentials row, the EPG URL field is composed whether or not
                // showCredentials is set.
                OutlinedTextField(
                    value = epgUrlState.value,
                    onValueChange = { epgUrlState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = ComposableSingletons.lambda15,
                    shape = RoundedCornerShape(12.dp),
                    colors = textFieldColors,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                )

                // The 24dp spacers on each side of the divider separate the inputs from the action
                // buttons.
                Spacer(Modifier.height(24.dp))
                HorizontalDivider(color = theme.colorScheme.surfaceVariant)
                Spacer(Modifier.height(24.dp))

                // The click handler is rebuilt when onAdd changes and hands it the fields as the edit
                // sheet's save does. RoundedCornerShape(50) is a percentage: on a 52dp-tall button that
                // gives a 26dp radius, a full pill.
                Button(
                    onClick = remember(onAdd) { SaveProviderAction(onAdd, urlState, showCredentials, usernameState, passwordState, epgUrlState, nameState, 21) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = theme.colorScheme.primary,
                        contentColor = theme.colorScheme.onPrimary,
                    ),
                    content = ComposableSingletons.lambda16,
                )

                Spacer(Modifier.height(12.dp))

                // This remember has no keys, so the action made on first composition is reused for
                // as long as the sheet stays composed. It keeps whichever showCredentials object
                // it was given at that time, while the label below is rebuilt from the current one
                // on every recomposition.
                OutlinedButton(
                    onClick = remember {
                        InviteCodeDialogClickAction(
                            showCredentials,
                            17
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = theme.colorScheme.primary),
                    border = BorderStroke(1.dp, theme.colorScheme.primary),
                    content = CredentialsModeLabel(showCredentials),
                )
            }
        }
    }
}
