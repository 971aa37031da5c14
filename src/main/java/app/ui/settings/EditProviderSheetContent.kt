/*
 * Draws the edit form for a source provider as one scrolling column. The column holds a header row
 * with a dismiss button, a title, name and URL fields, a username and password row shown only
 * while showAdvancedState is false, an EPG URL field, and then save and mode-toggle buttons. The
 * caller creates and owns every MutableState passed in. On each recomposition the composable reads
 * those states, and each field's onValueChange writes back to them, so the form's values outlive
 * this object. Clicks go to SaveProviderAction and AdvancedToggleAction, which are built from
 * those same states. errorState and statusState are only handed to the toggle action and are never
 * displayed here.
 */
package app.ui.settings

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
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
import formtoggle.AdvancedToggleAction
import provideredit.SaveProviderAction

/** Content of the bottom sheet that edits a source provider. */
internal class EditProviderSheetContent(
    private val onDismiss: () -> Unit,
    private val fieldColors: TextFieldColors,
    private val onSave: (String, String, String, String, String) -> Unit,
    private val nameState: MutableState<String>,
    private val urlState: MutableState<String>,
    private val showAdvancedState: MutableState<Boolean>,
    private val usernameState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val passwordVisibleState: MutableState<Boolean>,
    private val epgUrlState: MutableState<String>,
    private val errorState: MutableState<String>,
    private val statusState: MutableState<String>,
) : @Composable (ColumnScope) -> Unit {
    /**
     * Because the class implements a composable function type over ColumnScope, an instance can be
     * passed wherever such sheet content is expected. The scope argument is not used, and the
     * Column below lays itself out on its own.
     */
    @Composable
    override fun invoke(
        scope: ColumnScope,
    ) {
        // verticalScroll comes before padding in the modifier chain, so the 32dp bottom padding
        // sits inside the scrolled content and scrolls with it. rememberScrollState keeps the
        // scroll offset across recompositions.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 8.dp,
                            bottom = 24.dp,
                        ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The dismiss button calls the caller's onDismiss directly, with no local state
                // change.
                IconButton(
                    onClick = onDismiss,
                    content = ProviderSheetSlots.dismissIcon,
                )
                // This spacer takes whatever width is left after the icon button, which keeps the
                // icon at the start edge.
                Spacer(
                    modifier = Modifier.weight(1f),
                )
            }
            // Only this inner column is inset by 20dp horizontally, so the header row above stays
            // flush with the sheet edges.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 20.dp,
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.sources_edit_title),
                    modifier =
                        Modifier.Companion
                            .padding(
                                bottom = 24.dp,
                            ),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge,
                )
                // The change handler is remembered with no keys, so the same lambda instance is
                // reused on every recomposition. Each keystroke writes nameState, which recomposes
                // the field with the new value.
                OutlinedTextField(
                    value = nameState.value,
                    onValueChange = remember { { value: String -> nameState.value = value } },
                    modifier = Modifier.Companion.fillMaxWidth(),
                    label = ProviderSheetSlots.nameLabel,
                    placeholder = ProviderSheetSlots.namePlaceholder,
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = fieldColors,
                )
                Spacer(
                    modifier = Modifier.Companion.height(12.dp),
                )
                // The label is a ComposeScreenSlot built from showAdvancedState and 3, cast to a
                // no-argument composable. The cast throws at runtime if that type is not such a
                // function. The Uri keyboard type only changes the soft keyboard and does not
                // validate the text.
                OutlinedTextField(
                    value = urlState.value,
                    onValueChange = remember { { value: String -> urlState.value = value } },
                    modifier = Modifier.Companion.fillMaxWidth(),
                    label = ComposeScreenSlot(showAdvancedState, 3) as @Composable () -> Unit,
                    keyboardOptions =
                        KeyboardOptions(
                            keyboardType = KeyboardType.Uri,
                        ),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = fieldColors,
                )
                // Credential fields are only shown outside the advanced mode
                if (!showAdvancedState.value) {
                    // This spacer sits inside the condition, so the 12dp gap disappears together
                    // with the credential row.
                    Spacer(
                        modifier = Modifier.Companion.height(12.dp),
                    )
                    // Both fields have weight 1f around a fixed 8dp spacer, so they split the rest
                    // evenly. For example, a 320dp row gives each field 156dp.
                    Row(
                        modifier = Modifier.Companion.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // The username value is kept in usernameState while the row is hidden,
                        // because only the row's rendering depends on the mode.
                        OutlinedTextField(
                            value = usernameState.value,
                            onValueChange = remember { { value: String -> usernameState.value = value } },
                            modifier = Modifier.Companion.weight(1f),
                            label = ProviderSheetSlots.usernameLabel,
                            singleLine = true,
                            shape = RoundedCornerShape(12.dp),
                            colors = fieldColors,
                        )
                        Spacer(
                            modifier = Modifier.Companion.width(8.dp),
                        )
                        // The trailing icon is a ComposeScreenSlot built from passwordVisibleState
                        // and 4. The masking below is chosen again on every recomposition from
                        // passwordVisibleState.value.
                        OutlinedTextField(
                            value = passwordState.value,
                            onValueChange = remember { { value: String -> passwordState.value = value } },
                            modifier = Modifier.Companion.weight(1f),
                            label = ProviderSheetSlots.passwordLabel,
                            trailingIcon = ComposeScreenSlot(passwordVisibleState, 4) as @Composable () -> Unit,
                            visualTransformation =
                                if (passwordVisibleState.value) {
                                    VisualTransformation.None
                                } else {
                                    // While the password is hidden, each recomposition creates a
                                    // new PasswordVisualTransformation, which masks every
                                    // character it displays.
                                    PasswordVisualTransformation()
                                },
                            keyboardOptions =
                                KeyboardOptions(
                                    keyboardType = KeyboardType.Password,
                                ),
                            singleLine = true,
                            shape = RoundedCornerShape(12.dp),
                            colors = fieldColors,
                        )
                    }
                }
                // This spacer is outside the condition, so the EPG field keeps a 12dp gap above it
                // in both modes.
                Spacer(
                    modifier = Modifier.Companion.height(12.dp),
                )
                // The EPG URL field is shown in both modes and has its own remembered change
                // handler, just like the name field.
                OutlinedTextField(
                    value = epgUrlState.value,
                    onValueChange = remember { { value: String -> epgUrlState.value = value } },
                    modifier = Modifier.Companion.fillMaxWidth(),
                    label = ProviderSheetSlots.epgUrlLabel,
                    placeholder = ProviderSheetSlots.epgUrlPlaceholder,
                    keyboardOptions =
                        KeyboardOptions(
                            keyboardType = KeyboardType.Uri,
                        ),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = fieldColors,
                )
                Spacer(
                    modifier = Modifier.Companion.height(24.dp),
                )
                // The divider separates the input fields from the action buttons, with 24dp of
                // space on each side.
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.surfaceVariant,
                )
                Spacer(
                    modifier = Modifier.Companion.height(24.dp),
                )
                // remember is keyed only on onSave, so the click action is rebuilt only when the
                // caller passes a new onSave instance. The state objects are not keys.
                Button(
                    onClick =
                        remember(
                            onSave,
                        ) {
                            // The arguments are positional and come in a different order from this
                            // class's constructor parameters, so reordering them changes which
                            // state SaveProviderAction reads for each slot. The trailing 2 is
                            // passed through unchanged.
                            SaveProviderAction(
                                onSave,
                                urlState,
                                showAdvancedState,
                                usernameState,
                                passwordState,
                                epgUrlState,
                                nameState,
                                2,
                            )
                        },
                    modifier =
                        Modifier.Companion
                            .fillMaxWidth()
                            .height(52.dp),
                    shape = RoundedCornerShape(50),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = MaterialTheme.colorScheme.onPrimary,
                        ),
                    content = ProviderSheetSlots.saveButtonLabel,
                )
                Spacer(
                    modifier = Modifier.Companion.height(12.dp),
                )
                // The toggle action is remembered with no keys, so it is built once and keeps the
                // first state objects it receives. It gets errorState and statusState, which
                // nothing else in this form reads or writes.
                OutlinedButton(
                    onClick =
                        remember {
                            // The arguments are positional (showAdvanced, username, error,
                            // password, status), so the order must match what AdvancedToggleAction
                            // expects.
                            AdvancedToggleAction(
                                showAdvancedState,
                                usernameState,
                                errorState,
                                passwordState,
                                statusState,
                            )
                        },
                    modifier =
                        Modifier.Companion
                            .fillMaxWidth()
                            .height(52.dp),
                    shape = RoundedCornerShape(50),
                    colors =
                        ButtonDefaults.outlinedButtonColors(
                            contentColor = MaterialTheme.colorScheme.primary,
                        ),
                    border =
                        BorderStroke(
                            width = 1.dp,
                            color = MaterialTheme.colorScheme.primary,
                        ),
                    content =
                        SourceModeLabelLambda(
                            showAdvancedState,
                        ),
                )
            }
        }
    }
}
