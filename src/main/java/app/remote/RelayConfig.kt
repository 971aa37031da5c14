package app.remote

/**
 * Only relayHost is required. proxyUrl and flow may be null. [flow] is the app's token step: given
 * null it hands the current access token, given a token the relay rejected it refreshes the session.
 */
class RelayConfig(
    val proxyUrl: String?,
    val relayHost: String,
    val flow: (suspend (Any?) -> Any?)?,
) {
    suspend fun token(rejected: String?): String? = flow?.invoke(rejected) as String?
}
