package app.ui.common

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.ui.gesture.BackSwipeState

/** Moves the screen right with the system back swipe's progress, so it follows the finger. */
fun backSwipeLayer(state: BackSwipeState): GraphicsLayerScope.() -> Unit = {
    translationX = state.progress * size.width
}
