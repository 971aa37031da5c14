/*
 * Renders a login form for connecting a provider, built entirely from state holders the caller
 * owns and passes in. The name and URL fields are always shown, and the showExtra flag swaps the
 * username and password pair for a single endpoint field; the same flag also goes to the label and
 * placeholder slots and to both button labels. Each field writes through a remembered handler that
 * receives the view model, the field's value holder and its error holder, while the error holder
 * decides the red outline and the message under the field. Submitting passes every holder to one
 * helper, either from the main button or from the Done key of the last visible field, and uiState
 * shows a spinner or an error message above the buttons.
 */
package app.ui.setup

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.catalog.LoadError
import app.catalog.LoadState
import app.catalog.LoadingState2
import app.catalog.LoginViewModel
import app.ui.common.AppFonts
import app.ui.movies.ActionCallback
import app.ui.settings.ComposeScreenSlot
import com.dortedor.lovercast.R

/**
 * Holds no state of its own: every field value, error and toggle is a MutableState the caller
 * creates and keeps, so typed text and errors last as long as the caller's holders do. An error
 * holder set to null means that field has no error. The remembered callbacks below are keyed only
 * on viewModel, focusManager or context, so the holders passed here must stay the same objects
 * while those keys do; otherwise a remembered callback keeps the holders it first captured.
 */
internal class ProviderSetupContent(
    val onBack:             (()-> Unit)?,
    val focusManager:       FocusManager,
    val viewModel: LoginViewModel,
    val enabled:            Boolean,
    val context:            Context,
    val onSkip: (() -> Unit)?,
    val name:               MutableState<String>,
    val nameError:          MutableState<String?>,
    val showExtra:          MutableState<Boolean>,
    val url:                MutableState<String>,
    val urlError:           MutableState<String?>,
    val endpoint:           MutableState<String>,
    val username:           MutableState<String>,
    val usernameError:      MutableState<String?>,
    val password:           MutableState<String>,
    val passwordError:      MutableState<String?>,
    val passwordVisible:    MutableState<Boolean>,
    val uiState: State<LoadState>
) {
    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * content(innerPadding). It reads the holders' values during composition, so Compose
     * recomposes it whenever any of them changes.
     */
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues,
    ) {
            // The Box lets the back icon at the end be layered over the scrolling column, and
            // because the icon is placed after the column it is drawn on top of it.
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding), contentAlignment = Alignment.TopStart
            ) {
                // imePadding makes room for the on-screen keyboard, and verticalScroll keeps the
                // lower fields and buttons reachable while it is open; the 32 dp horizontal
                // padding keeps the form away from the screen edges.
                Column(
                    Modifier.fillMaxSize().verticalScroll(rememberScrollState()).imePadding().padding(horizontal = 32.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.app_name),
                        style = MaterialTheme.typography.displaySmall,
                        fontFamily = AppFonts.basicFontFamily,
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.setup_connect_provider),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center
                    )
                    // Below, the name field sends its edits through a TextChangeHandler that holds
                    // the name and nameError holders. Its placeholder slot is built from
                    // showExtra, and Next moves focus down to the URL field.
                    Spacer(Modifier.height(32.dp))

                    // ----- Campos -----
                    OutlinedTextField(
                        value = name.value,
                        onValueChange = remember(viewModel) { TextChangeHandler(viewModel, name, nameError, 1) },
                        label = ComposableContentD.nameLabel,
                        placeholder = ComposeScreenSlot(showExtra, 10) as @Composable () -> Unit,
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = enabled,
                        isError = nameError.value != null,
                        supportingText = nameError.value?.let { {
                            // supportingText is a lambda only while nameError holds a message;
                            // when it is null the parameter stays null and the field shows no
                            // supporting line.
                            Text(
                                it,
                            )
                        } },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = remember(focusManager) { moveFocusDownAction(focusManager) })
                    )
                    Spacer(Modifier.height(12.dp))

                    // The URL field uses the Uri keyboard, and both its label and its placeholder
                    // are slots built from showExtra, each with its own number.
                    OutlinedTextField(
                        value = url.value,
                        onValueChange = remember(viewModel) { TextChangeHandler(viewModel, url, urlError, 2) },
                        label = ComposeScreenSlot(showExtra, 11) as @Composable () -> Unit,
                        placeholder = ComposeScreenSlot(showExtra, 12) as @Composable () -> Unit,
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = enabled,
                        isError = urlError.value != null,
                        supportingText = urlError.value?.let { {
                            // Follows the same error pattern as the name field, driven by
                            // urlError.
                            Text(
                                it,
                            )
                        } },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = remember(focusManager) { moveFocusDownAction(focusManager) })
                    )

                    // In endpoint mode this field is the last one, so it uses ImeAction.Done
                    // instead of Next and the keyboard's Done acts as submit.
                    if (showExtra.value) {
                        Spacer(Modifier.height(12.dp))
                        // The endpoint field has no error holder, so it never shows an error
                        // outline or supporting text. Its handler is an ActionCallback cast to a
                        // String callback rather than a TextChangeHandler.
                        OutlinedTextField(
                            value = endpoint.value,
                            onValueChange = remember(viewModel) { ActionCallback(viewModel, endpoint, 15) } as (String) -> Unit,
                            label = ComposableContentD.endpointLabel,
                            placeholder = ComposableContentD.endpointPlaceholder,
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                            enabled = enabled,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Done),
                            keyboardActions = KeyboardActions(onDone = remember(context, focusManager, viewModel) {
                                // Passes the same holders, in the same order, as the password
                                // field's Done handler; only the trailing argument differs, 1 here
                                // and 0 there.
                                ComposableContentF(context, focusManager, viewModel, name, nameError, url, urlError, showExtra, username, usernameError, password, passwordError, endpoint, 1)
                            }),
                        )
                    }

                    // This is the opposite branch of the showExtra check, so exactly one of the
                    // two blocks is composed: either the endpoint field, or the username and
                    // password fields, never both.
                    if (!showExtra.value) {
                        Spacer(Modifier.height(12.dp))
                        // Username edits go through a TextChangeHandler with usernameError, and
                        // Next moves focus to the password field.
                        OutlinedTextField(
                            value = username.value,
                            onValueChange = remember(viewModel) { TextChangeHandler(viewModel, username, usernameError, 3) },
                            label = ComposableContentD.usernameLabel,
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                            enabled = enabled,
                            isError = usernameError.value != null,
                            supportingText = usernameError.value?.let { {
                                Text(
                                    it,
                                )
                            } },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                            keyboardActions = KeyboardActions(onNext = remember(focusManager) { moveFocusDownAction(focusManager) }),
                        )
                        Spacer(Modifier.height(12.dp))
                        // The trailing icon slot is built from passwordVisible, and the same flag
                        // switches visualTransformation. When it is true the text shows plainly;
                        // when it is false PasswordVisualTransformation masks each character.
                        OutlinedTextField(
                            value = password.value,
                            onValueChange = remember(viewModel) { TextChangeHandler(viewModel, password, passwordError, 0) },
                            label = ComposableContentD.passwordLabel,
                            trailingIcon = ComposeScreenSlot(passwordVisible, 9) as @Composable () -> Unit,
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                            enabled = enabled,
                            isError = passwordError.value != null,
                            supportingText = passwordError.value?.let { {
                                // Follows the same error pattern, driven by passwordError.
                                Text(
                                    it,
                                )
                            } },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                            keyboardActions = KeyboardActions(onDone = remember(context, focusManager, viewModel) {
                                // Done on the last field of this mode submits through
                                // ComposableContentF, the same as the endpoint field's Done.
                                ComposableContentF(context, focusManager, viewModel, name, nameError, url, urlError, showExtra, username, usernameError, password, passwordError, endpoint, 0)
                            }),
                            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                        )
                    }
                    // Load feedback follows uiState. LoadingState2 shows a spinner, LoadError
                    // shows its message in the error color across the full width, and any other
                    // state shows nothing, while the spacers on either side stay in place.
                    Spacer(Modifier.height(24.dp))
                    // Feedback validaciones/carga
                    when (val state = uiState.value) {
                        is LoadingState2 -> CircularProgressIndicator()
                        is LoadError -> Text(
                            text = state.message,
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodySmall,
                            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )
                        else -> Unit
                    }
                    Spacer(Modifier.height(16.dp))
                    // The main button's label comes from ActionLambda(showExtra, 0), so the label
                    // receives the current mode.
                    Button(
                        onClick = remember(viewModel, context, focusManager) {
                            // Receives the same holders as the Done handlers, without the trailing
                            // number, so a button submit and a keyboard submit see the same field
                            // values and error holders.
                            ComposableContentH(context, focusManager, viewModel, name, nameError, url, urlError, showExtra, username, usernameError, password, passwordError, endpoint)
                        },
                        enabled = enabled,
                        modifier = Modifier.fillMaxWidth()
                    ) { ActionLambda(showExtra,0) }
                    Spacer(Modifier.height(12.dp))
                    // RoundedCornerShape(50) means 50 percent corners, giving fully rounded ends.
                    // The click handler is built by n_2 from the view model, showExtra and the
                    // username and password error holders, and is cast to a no-argument callback.
                    OutlinedButton(
                        onClick = remember(viewModel) { androidx.compose.material3.internal.n_2(viewModel, showExtra, usernameError, passwordError, 10) } as () -> Unit,
                        enabled = enabled,
                        shape = RoundedCornerShape(50),
                        modifier = Modifier.fillMaxWidth(),
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.primary)
                    ) { ActionLambda(showExtra,1) }
                    // When onBack is set, back appears twice: as this text button at the bottom
                    // and as the icon at the top start, and both call the same lambda.
                    onBack?.let { Spacer(Modifier.height(8.dp)); TextButton(onClick = it, modifier = Modifier.fillMaxWidth(), content = ComposableContentD.backButtonContent) }
                    // Skip is shown only when a skip action exists and there is no back action;
                    // when both are given, only the back controls appear.
                    if (onSkip != null && onBack == null) {
                        Spacer(Modifier.height(8.dp))
                        TextButton(onClick = onSkip, modifier = Modifier.fillMaxWidth(), content = ComposableContentD.skipButtonContent)
                    }
                }
                onBack?.let {
                    // The icon is aligned to the Box's top start with 4 dp padding, so it stays
                    // fixed in place while the column scrolls beneath it.
                    IconButton(onClick = it, modifier = Modifier.align(Alignment.TopStart).padding(4.dp), content = ComposableContentD.backIcon)
                }
            }
        }
}
