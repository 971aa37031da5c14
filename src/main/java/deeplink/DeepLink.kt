package deeplink

/**
 * A link the app was opened with: one of the launcher shortcuts (lovercast://live|saved|search|resume)
 * or a web link to a title. parseDeepLink in app.support builds it; RadioApp turns it into navigation.
 */
sealed interface DeepLink

object LiveLink : DeepLink

object SavedLink : DeepLink

object SearchLink : DeepLink

object ResumeLink : DeepLink

data class MovieLink(val id: String) : DeepLink

data class SeriesLink(val season: Int?, val id: String) : DeepLink
