/*
 * Immutable poster entry: optional image URL, display name and click callback.
 */
package friends.screens

data class PosterItem(val posterUrl: String?, val name: String, val onClick: () -> Unit)
