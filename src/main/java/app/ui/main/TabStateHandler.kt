/*
 * Acts as a one-argument callback that, chosen by id, writes an incoming value into two
 * caller-owned Compose states. invoke casts p to the type its kind expects, so a mismatched
 * argument throws ClassCastException. Kinds 2 and 5 to 8 store p and reset secondaryState to
 * false, while kinds 3 and 4 react to text overflow.
 */
package app.ui.main

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.main.AuthAction
import kotlinx.coroutines.launch
import snackbar.SnackbarController
import ui.catalog.ListTab
import java.util.Locale

// Each id selects a different update of the two captured states
class TabStateHandler(
    private val id: Int,
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
) : (Any?) -> Unit {

    override operator fun invoke(p: Any?) {
        when (id) {
            // Kinds 0 and 1 stand in TabStateHandlerOtherKinds.kt.
            // p is an index into ListTab.entries, and an out-of-range value throws.
            2 -> { primaryState.value = ListTab.entries[p as Int]; secondaryState.value = false }
            // Overflow is recorded only while the primary flag is false.
            3 -> {
                val layout = p as TextLayoutResult
                if (!(primaryState.value as Boolean)) { secondaryState.value = layout.hasVisualOverflow }
            }
            // Shrinks the font by 0.5 sp per overflowing layout while above 10 sp: 10.5 becomes
            // 10.0, and the next overflow at 10.0 sets secondaryState to true instead.
            4 -> {
                val layout = p as TextLayoutResult
                if (layout.hasVisualOverflow && (primaryState.value as TextUnit).value > 10f) { primaryState.value = ((primaryState.value as TextUnit).value - 0.5f).sp }
                else { secondaryState.value = true }
            }
            5 -> { primaryState.value = p as Int; secondaryState.value = false }
            6 -> { primaryState.value = p as String; secondaryState.value = false }
            7 -> { primaryState.value = p as String; secondaryState.value = false }
            8 -> { primaryState.value = p as String; secondaryState.value = false }
            // Only a failed result acts: it clears the flag, requests logout and shows a long
            // snackbar through SnackbarController's shared scope.
            9 -> {
                val success = p as Boolean
                if (!success) {
                    primaryState.value = false
                    secondaryState.value = AuthAction.LOGOUT
                    val duration = SnackbarDuration.Long
                    SnackbarController.scope.launch {
                        SnackbarController.hostState.showSnackbar(
                            "No se pudo eliminar la cuenta. Revisa tu conexión e inténtalo de nuevo.",
                            duration = duration
                        )
                    }
                }
            }
            else -> {
                // Any other id strips every "@" and lowercases with Locale.ROOT, so "@User_A"
                // becomes "user_a", and clears secondaryState to null.
                val raw = p as String
                val cleaned = raw.replace("@", "").lowercase(Locale.ROOT)
                primaryState.value = cleaned; secondaryState.value = null
            }
        }
    }
}
