package app.remote

/** Hands the active provider's base URL, or null when there is none. */
fun interface BaseUrlProvider {
    operator fun invoke(): String?
}
