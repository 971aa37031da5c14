/*
 * Draws the sign-in screen body: a centered, scrollable column with a logo, a bold title, a
 * subtitle picked by the current auth mode, and then either the landing choices or the email form.
 * Shared states passed to the constructor drive it: authMode picks the branch, uiState supplies an
 * error message when it is an ErrorState, emailState and passwordState hold the form text, and
 * dialogState is raised by two landing actions. Callbacks are wrapped in remember so they keep the
 * same identity across recompositions. The instance is called like a function with the scaffold's
 * inner padding.
 */
package ui.auth

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.catalog.AuthResult
import app.catalog.AuthViewModel
import app.catalog.ErrorState
import app.navigation.Navigator
import app.ui.common.StackSansFonts
import com.dortedor.lovercast.R

class LoginScreenContent(
    val isEnabled: Boolean,
    val navigator: Navigator,
    val context: Context,
    val viewModel: AuthViewModel,
    val authMode: MutableState<AuthMode>,
    val dialogState: MutableState<Boolean>,
    val uiState: State<AuthResult>,
    val emailState: MutableState<String>,
    val passwordState: MutableState<String>,
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The inner padding is applied before scrolling, so the content stays clear of the
        // scaffold bars, and imePadding comes last so the column shrinks above the keyboard and
        // can still be scrolled to the form.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 32.dp)
                .verticalScroll(rememberScrollState())
                .imePadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null content description marks the logo as decorative for accessibility services.
            // The offset shifts only where the logo is drawn, 12dp down, and leaves the space it
            // takes in the column unchanged.
            Image(
                painterResource(R.drawable.logo_transparent),
                null,
                Modifier
                    .size(136.dp)
                    .offset(y = 12.dp),
            )
            val title = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("LoverCast")
                }
            }
            Text(
                text = title,
                fontFamily = StackSansFonts.basicFontFamily,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displaySmall,
            )
            Spacer(Modifier.height(8.dp))
            // This when covers all three modes with no else branch. A new AuthMode value needs a
            // subtitle here and a branch in the when below before this compiles.
            val subtitle = stringResource(
                when (authMode.value) {
                    AuthMode.LANDING -> R.string.auth_landing_tagline
                    AuthMode.SIGN_IN -> R.string.auth_signin_subtitle
                    AuthMode.SIGN_UP -> R.string.auth_signup_subtitle
                }
            )
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(32.dp))
            // The landing mode offers the sign-in choices; the other modes show the email form.
            when (authMode.value) {
                AuthMode.LANDING -> {
                    // The keys rebuild the Google callback whenever the navigator, context or view
                    // model instance changes, so it never calls into a stale one.
                    val onGoogleSignIn: () -> Unit = remember(navigator, context, viewModel) {
                        { viewModel.signInWithGoogle(navigator, context) }
                    }
                    // The error is cleared before the mode switch so a landing error does not
                    // carry over into the form.
                    val onSignIn: () -> Unit = remember(viewModel) {
                        {
                            viewModel.clearError()
                            authMode.value = AuthMode.SIGN_IN
                        }
                    }
                    val onSignUp: () -> Unit = remember(viewModel) {
                        {
                            viewModel.clearError()
                            authMode.value = AuthMode.SIGN_UP
                        }
                    }
                    // Both this action and the scan action only set the same dialog flag to true.
                    // The dialog itself is shown elsewhere from dialogState.
                    val onChooseIptv: () -> Unit = remember { { dialogState.value = true } }
                    val onScanQr: () -> Unit = remember { { dialogState.value = true } }
                    // The message is null whenever uiState holds anything other than an
                    // ErrorState.
                    val errorMessage = (uiState.value as? ErrorState)?.message
                    landingActions(
                        isEnabled,
                        onGoogleSignIn,
                        onSignIn,
                        onSignUp,
                        onChooseIptv,
                        onScanQr,
                        errorMessage,
                    )
                }
                AuthMode.SIGN_IN, AuthMode.SIGN_UP -> {
                    val isSignUp = authMode.value == AuthMode.SIGN_UP
                    // The values are read here during composition, so each keystroke recomposes
                    // this branch and the form gets the current text.
                    val email = emailState.value
                    val password = passwordState.value
                    // These callbacks take no keys because they only write into state objects that
                    // stay fixed for this instance.
                    val onEmailChange: (String) -> Unit = remember { { emailState.value = it } }
                    val onPasswordChange: (String) -> Unit = remember { { passwordState.value = it } }
                    val errorMessage = (uiState.value as? ErrorState)?.message
                    // onSubmit reads the email, password and mode from their states when it runs,
                    // so typing does not recreate it. SubmitAction checks and trims the fields and
                    // does nothing while a request is loading (isEnabled false).
                    val onSubmit: () -> Unit = remember(isEnabled, viewModel) {
                        // The negated flag is passed as the first argument. Keying on isEnabled
                        // makes a new action whenever loading starts or ends, so the remembered
                        // action never keeps an old value of the flag.
                        SubmitAction(!isEnabled, viewModel, emailState, passwordState, authMode)
                    }
                    emailAuthForm(
                        isSignUp,
                        email,
                        password,
                        onEmailChange,
                        onPasswordChange,
                        isEnabled,
                        errorMessage,
                        onSubmit,
                    )
                }
            }
            // The bottom spacer keeps some space under the last control when the content scrolls.
            Spacer(Modifier.height(24.dp))
        }
    }
}
