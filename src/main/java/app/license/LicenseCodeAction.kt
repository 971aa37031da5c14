/*
 * Handler passed as a () -> Unit, whose behaviour is chosen by kind.
 */
package app.license

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.account.ui.ShareActionLambda
import app.viewmodel.CheckingState
import app.catalog.ErrorState2
import app.viewmodel.IdleState
import app.catalog.LicenseViewModel
import kotlinx.coroutines.launch

class LicenseCodeAction(
    private val viewModel: LicenseViewModel,
    private val codeState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 both hide the dialog and reset uiState to IdleState.
            0, 1 -> {
                codeState.value = false
                viewModel.uiState.value = IdleState
            }
            else -> {
                // Any other kind expects codeState to hold the typed code as a String; a trimmed
                // code under 8 characters, for example "LVC-12" at 6, sets an error and stops.
                val obj = codeState.value
                val s = obj as String
                val m = viewModel.uiState
                val code = s.trim()
                if (code.length < 8) {
                    m.value = ErrorState2("Introduce el c\u00f3digo completo (LVC-XXXX-XXXX-XXXX).")
                    return
                }
                if (m.value is CheckingState) return
                // Set before launch, so a second call while checking returns at the check above.
                m.value = CheckingState
                viewModel.viewModelScope.launch(
                    block = ShareActionLambda(viewModel, code, null, 6),
                )
            }
        }
    }
}
