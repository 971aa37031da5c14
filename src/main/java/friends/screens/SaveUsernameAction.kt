/*
 * Runs one username task chosen by branch, making the repository call on Dispatchers.IO and
 * writing outcomes into the caller's Compose state holders after returning to the calling context.
 */
package friends.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.sync.ConnectionCounter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Branch 0 searches users and fills resultState with the matches while loadingState is set.
// Branch 1 saves the username: resultState receives the saved name and loadingState the status message.
class SaveUsernameAction(
    private val repository: ConnectionCounter,
    private val username: State<String>,
    private val resultState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val branch: Int,
) {
    suspend fun run() {
        when (branch) {
            0 -> {
                val q = username.value.trim()
                // Queries under two characters clear the results without touching loadingState or
                // the repository; for example, " a " trims to "a".
                if (q.length < 2) {
                    resultState.value = emptyList<Any?>()
                    return
                }
                // Here loadingState holds a Boolean, while branch 1 stores a message String in it
                // instead.
                loadingState.value = true
                val found = withContext(Dispatchers.IO) { repository.searchFriends(q) }
                resultState.value = found
                loadingState.value = false
            }
            else -> {
                val candidate = username.value.trim()
                val msg = withContext(Dispatchers.IO) { repository.reserveUsername(candidate) }
                // Any reply other than the three known codes maps to the generic failure message,
                // and resultState changes only on "ok".
                loadingState.value = when (msg) {
                    "ok" -> {
                        resultState.value = candidate
                        "Guardado"
                    }
                    "taken" -> "Ese usuario ya existe"
                    "invalid" -> "3–20 caracteres: letras, números o _, sin @ y empezando por letra"
                    else -> "No se pudo guardar"
                }
            }
        }
    }
}
