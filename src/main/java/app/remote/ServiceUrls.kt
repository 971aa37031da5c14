package app.remote

/**
 * The one setting that points the app's outside services at other hosts: the system property
 * `lovercast.services` (for example `http://127.0.0.1:8089`, where the stand-ins in stubs/ answer).
 * Unset, each service keeps the URL that the code gives.
 */
object ServiceUrls {
    const val PROPERTY = "lovercast.services"

    fun of(service: String, default: String): String =
        System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }?.let { "${it.trimEnd('/')}/$service" } ?: default
}
