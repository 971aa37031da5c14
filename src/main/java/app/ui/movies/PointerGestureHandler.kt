/*
 * Supplies the suspend body that a pointerInput modifier runs, using gestureKind to decide how the
 * untyped callback is read. Tap kinds treat it as a no-argument function wrapped in
 * AuthActionLambda. Any other kind treats it as an OverscrollFling, and every drag callback is
 * built around it.
 */
package app.ui.movies

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import ui.auth.AuthActionLambda
import app.ui.common.OverscrollFling
import app.ui.common.OverscrollFlingAction

class PointerGestureHandler(
    val callback: Any,
    val gestureKind: Int,
) : PointerInputEventHandler {

    // Kinds 0 and 1 detect taps, any other kind detects vertical drags
    override suspend fun PointerInputScope.invoke() {
        when (gestureKind) {
            0 -> {
                // callback must be a Function0 here; any other type throws ClassCastException when
                // the gesture scope starts.
                val onBack = callback as Function0<*>
                detectTapGestures(onTap = AuthActionLambda(1, onBack))
            }

            1 -> {
                val onOpenCategories = callback as Function0<*>
                detectTapGestures(onTap = AuthActionLambda(3, onOpenCategories))
            }

            else -> {
                val viewModel = callback as OverscrollFling
                // Drag end and drag cancel use the same action class bound to the same viewModel,
                // told apart by index 0 and 1.
                detectVerticalDragGestures(
                    onDragEnd = OverscrollFlingAction(viewModel, 0),
                    onDragCancel = OverscrollFlingAction(viewModel, 1),
                    onVerticalDrag = androidx.compose.runtime.snapshots.e_2(viewModel, 5),
                )
            }
        }
    }
}
