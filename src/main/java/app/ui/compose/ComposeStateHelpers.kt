package app.ui.compose

import androidx.compose.runtime.Composer

/** Steps the root's composable lambdas share (written from their calls). */
object ComposeStateHelpers {
    /** A TMDB id under its prefix, e.g. "tmdb:42": the id of a title the catalogue doesn't hold. */
    @JvmStatic
    fun prefixedId(id: Int, prefix: String): String = prefix + id

    /** Closes the current replace group, opens the one of [key] and reports whether [value] changed. */
    @JvmStatic
    fun replaceGroupChanged(composer: Composer, key: Int, value: Any?): Boolean {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.changed(value)
    }
}
