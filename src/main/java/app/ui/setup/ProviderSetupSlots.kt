/*
 * Supplies slot contents and callbacks for the provider setup form. ComposableContentD holds the
 * fixed label, placeholder, button and icon lambdas. ActionLambda chooses each button's text from
 * showM3uForm and its kind. ComposableContentH builds the submit click, which hands every field
 * state and its error state to validateAndSubmit. ComposableContentF wraps that click as a
 * keyboard action, so the Done key and the button take the same path.
 */
package app.ui.setup

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import app.catalog.LoginViewModel
import app.support.validateAndSubmit
import com.dortedor.lovercast.R

/** The setup form's fixed labels and buttons. */
internal object ComposableContentD {
    val nameLabel: @Composable () -> Unit = { Text(stringResource(R.string.setup_name)) }
    val endpointLabel: @Composable () -> Unit = { Text(stringResource(R.string.setup_epg_url)) }
    /**
     * The placeholder is a literal rather than a string resource, so it is the same in every
     * language.
     */
    val endpointPlaceholder: @Composable () -> Unit = { Text("http://proveedor.com/epg.xml") }
    val usernameLabel: @Composable () -> Unit = { Text(stringResource(R.string.setup_user)) }
    val passwordLabel: @Composable () -> Unit = { Text(stringResource(R.string.setup_pass)) }
    /**
     * These take a RowScope receiver to match the button content slots.
     */
    val backButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_back)) }
    val skipButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.setup_skip)) }
    val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.common_back)) }
}

/** The two button labels: kind 0 submits (connect or import), kind 1 switches between the Xtream and M3U forms. */
@Composable
internal fun ActionLambda(showM3uForm: MutableState<Boolean>, kind: Int) {
    // Reading the state during composition ties the label to it, so switching forms recomposes
    // both buttons.
    val m3u = showM3uForm.value
    Text(stringResource(when {
        // Any kind other than 0 takes the else branch. Kind 0 with the M3U form shown gives
        // setup_import_m3u, and kind 1 with the Xtream form gives setup_use_m3u.
        kind == 0 -> if (m3u) R.string.setup_import_m3u else R.string.setup_connect
        else -> if (m3u) R.string.setup_use_xtream else R.string.setup_use_m3u
    }))
}

/** The submit button: validates the fields, then connects the Xtream source or imports the M3U list. */
internal fun ComposableContentH(
    context: Context, focusManager: FocusManager, viewModel: LoginViewModel,
    name: MutableState<String>, nameError: MutableState<String?>, url: MutableState<String>, urlError: MutableState<String?>,
    showM3uForm: MutableState<Boolean>, username: MutableState<String>, usernameError: MutableState<String?>,
    password: MutableState<String>, passwordError: MutableState<String?>, epgUrl: MutableState<String>,
): () -> Unit = {
    validateAndSubmit(context, focusManager, viewModel, name, nameError, url, urlError, showM3uForm, username, usernameError, password, passwordError, epgUrl)
}

/** The keyboard's Done key on the last field (kind 0 password, 1 EPG URL) submits as the button does. */
internal fun ComposableContentF(
    context: Context, focusManager: FocusManager, viewModel: LoginViewModel,
    name: MutableState<String>, nameError: MutableState<String?>, url: MutableState<String>, urlError: MutableState<String?>,
    showM3uForm: MutableState<Boolean>, username: MutableState<String>, usernameError: MutableState<String?>,
    password: MutableState<String>, passwordError: MutableState<String?>, epgUrl: MutableState<String>, kind: Int,
): KeyboardActionScope.() -> Unit = {
    ComposableContentH(context, focusManager, viewModel, name, nameError, url, urlError, showM3uForm, username, usernameError, password, passwordError, epgUrl)()
}
