package jwt

import android.util.Base64
import org.json.JSONObject

/** Reads claims from a JWT's payload; the signature is not checked. */
object JwtUtils {
    /** The token's exp claim in epoch seconds, or null when the token has none or can't be read. */
    fun expiresAt(token: String): Long? = runCatching {
        val payload = token.split('.')[1]
        val json = JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8))
        if (json.has("exp")) json.getLong("exp") else null
    }.getOrNull()
}
