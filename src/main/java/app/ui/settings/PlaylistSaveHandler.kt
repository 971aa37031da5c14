/*
 * Saves the playlist dialog's input. It trims the fields, builds an updated provider config from
 * the signed-in state, persists it through the repository and mirrors it into the view model's
 * state. The completion callback and dialog dismissal run afterwards whether or not anyone is
 * signed in.
 */
package app.ui.settings

import androidx.compose.runtime.MutableState
import app.catalog.AccountStatusViewModel
import app.catalog.SignedInState
import app.model.SourceType
import app.playlist.parsePlaylistUrl

/**
 * Lambda `onSave` del diálogo: si no se dan usuario ni contraseña, intenta
 * extraer credenciales embebidas de la URL, aplica los cambios sobre el
 * `providerConfig` existente y lo persiste.
 */
class PlaylistSaveHandler(
    private val viewModel: AccountStatusViewModel,
    private val onSaved: () -> Unit,
    private val isDialogVisible: MutableState<Boolean>,
) : (String, String, String, String, String) -> Unit {
    override fun invoke(
        url: String,
        username: String,
        password: String,
        epgUrl: String,
        name: String,
    ) {
        val stateFlow = viewModel.state
        // Any state other than SignedInState skips saving entirely but still falls through to
        // onSaved and closing the dialog.
        val signedIn = stateFlow.value as? SignedInState
        if (signedIn != null) {
            val current = signedIn.providerConfig
            val user = username.trim()
            val pass = password.trim()
            // Trailing slashes are stripped, so a URL ending in "/" and the same URL without it
            // are stored identically.
            val baseUrl = url.trim().trimEnd('/')
            // Sin credenciales explícitas: se intenta sacarlas de la propia URL
            val parsed = if (user.isBlank() && pass.isBlank()) parsePlaylistUrl(baseUrl) else null
            // The source type follows the credentials. Parsed ones give XTREAM. Otherwise both
            // blank gives M3U, and any non-blank user or password gives XTREAM.
            val updated =
                if (parsed != null) {
                    // copy is called with positional arguments, so their order must match the
                    // order of the config's constructor parameters.
                    current.copy(
                        parsed.baseUrl,
                        parsed.username,
                        parsed.password,
                        epgUrl.trim(),
                        name.trim(),
                        SourceType.XTREAM,
                    )
                } else {
                    current.copy(
                        baseUrl,
                        user,
                        pass,
                        epgUrl.trim(),
                        name.trim(),
                        if (user.isBlank() && pass.isBlank()) SourceType.M3U else SourceType.XTREAM,
                    )
                }
            viewModel.repository.saveProviderConfig(updated)
            // Writing the copied state back makes observers of viewModel.state see the new config
            // without reloading it from the repository.
            stateFlow.value = signedIn.copy(providerConfig = updated)
        }
        onSaved()
        isDialogVisible.value = false
    }
}
