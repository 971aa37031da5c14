/*
 * Builds a keyboard action that, when run, asks focusManager to move focus down.
 */
package app.ui.setup

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

fun moveFocusDownAction(focusManager: FocusManager): KeyboardActionScope.() -> Unit {
    return {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
