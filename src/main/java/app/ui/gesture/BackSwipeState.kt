package app.ui.gesture

import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CancellationException

/** How far a system back swipe has gone over the screen, from 0 (none) to 1 (released at the edge). */
class BackSwipeState {
    var progress by mutableFloatStateOf(0f)
        internal set
}

/**
 * Follows the system back swipe while it lasts and calls [onBack] when it completes; a cancelled
 * swipe puts the screen back.
 */
@Composable
fun rememberBackSwipeState(onBack: () -> Unit): BackSwipeState {
    val state = remember { BackSwipeState() }
    PredictiveBackHandler { events ->
        try {
            events.collect { state.progress = it.progress }
            onBack()
        } catch (cancelled: CancellationException) {
            state.progress = 0f
            throw cancelled
        }
    }
    return state
}
