/*
 * Runs one of four actions chosen by mode and puts the outcome in result. Mode 0 stores the
 * connection count. Mode 1 stores the friend code from streamLookupRange. Mode 2 sends a friend
 * request with the typed code and stores a message for its status. Any other mode hands both
 * states to fetchFriends.
 */
package app.main

import androidx.compose.runtime.MutableState
import app.sync.ConnectionCounter
import app.remote.RemoteFriend
import friends.screens.fetchFriends
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StateUpdateCoroutine(
    private val mode: Int,
    private val viewModel: ConnectionCounter,
    private val input: MutableState<String>,
    private val result: MutableState<Any?>
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                result.value = viewModel.countIncomingConnections()
            }

            1 -> {
                // A null lookup result leaves null in result.
                val code = (withContext(Dispatchers.IO) { viewModel.streamLookupRange() })?.friendCode
                result.value = code
            }

            2 -> {
                // Trimming stops stray spaces from being sent as part of the code.
                val code = input.value.trim()
                val msgStatus = withContext(Dispatchers.IO) { viewModel.sendFriendRequest(code) }
                // Unknown status strings, and null, map to the generic failure message.
                result.value = when (msgStatus) {
                    "pending"   -> "Solicitud enviada"
                    "friends"   -> "¡Ya sois amigos!"
                    "blocked"   -> "No se puede enviar la solicitud"
                    "self"      -> "Ese es tu propio código"
                    "not_found" -> "Código no encontrado"
                    else        -> "No se pudo enviar"
                }
                // The input is cleared only after the request returns. If the call throws, the
                // typed code stays.
                input.value = ""
            }

            else -> {
                // These casts are unchecked, so for other modes the states must really hold a
                // Boolean and a List<RemoteFriend>. Otherwise the mismatch shows up only when the
                // values are read.
                @Suppress("UNCHECKED_CAST")
                fetchFriends(viewModel, input as MutableState<Boolean>, result as MutableState<List<RemoteFriend>>)
            }
        }
    }
}
