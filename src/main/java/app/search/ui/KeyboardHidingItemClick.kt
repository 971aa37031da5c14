/*
 * Item click callback that hides the soft keyboard, if a controller exists, before passing the
 * item to onSelected.
 */
package app.search.ui

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.model.Movie
import app.model.Series

class KeyboardHidingItemClick(
    val keyboardController: SoftwareKeyboardController?,
    val onSelected: (Any?) -> Unit,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        // Kind 0 requires a Movie and every other kind a Series; a mismatched or null item throws
        // at the cast, before anything is hidden or selected.
        when (kind) {
            0 -> {
                val movie = item as Movie
                val keyboardController = keyboardController
                keyboardController?.hide()
                onSelected.invoke(movie)
            }
            else -> {
                val series = item as Series
                val keyboardController = keyboardController
                keyboardController?.hide()
                onSelected.invoke(series)
            }
        }
    }
}
