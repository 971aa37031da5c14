package app.account.ui

import app.catalog.ErrorState2
import app.catalog.LicenseViewModel
import app.catalog.UiState
import app.remote.AccessDenied
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend blocks launched on a scope, merged into one class; [kind] selects the block. Only kind 6
 * is written here: the licence code dialog's redeem, which LicenseCodeAction launches with the
 * view model and the trimmed code. The other kinds' callers (7, 15, 18, 23, 28) are not built.
 */
class ShareActionLambda(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 6: a redeemed code turns the status Loaded, which closes the dialog; a refusal
        // shows the server's reason.
        val viewModel = first as LicenseViewModel
        val result = viewModel.licenseRepository.activateDevice(second as String)
        viewModel.uiState.value = if (result is AccessDenied) {
            ErrorState2(result.message ?: "No se pudo comprobar el c\u00f3digo. Revisa la conexi\u00f3n.")
        } else {
            UiState.Loaded
        }
    }
}
