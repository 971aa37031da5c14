/*
 * Two callbacks that close over a token. The first runs an action with the token when a keyboard
 * action fires, skipping an empty token. The second adds a bearer Authorization header to a
 * request builder and then passes it on.
 */
package ui.catalog

import androidx.compose.foundation.text.KeyboardActionScope
import app.model.RequestBuilder
import app.net.header

class TokenActionLambda(
    val token: String,
    val action: (String) -> Unit
) : (KeyboardActionScope) -> Unit {
    override operator fun invoke(
        p1: KeyboardActionScope,
        ) {

        // só dispara a ação quando o texto não está vazio
        if (token.isNotEmpty()) {
            action(token)
        }
    }
}
class TokenActionLambda2(val token: String, val action: (RequestBuilder) -> Unit) : (RequestBuilder) -> Unit {
    override operator fun invoke(
        p1: RequestBuilder,
        
    ) {

        val request = p1
        // The header is set before the action runs, so the action always sees it on the request.
        request.header("Authorization", "Bearer $token")
        action(p1)

    }
}
