/*
 * Pointer input handler that installs vertical drag detection over a shared float state. On drag
 * start, FloatStateResetHandler variant 0 resets the state to 0. Three further handlers receive
 * the same state, and the one in the drag-end slot also receives the scope and the onDragEnd
 * callback. The detection call is a suspend function, so its result must be passed back to the
 * coroutine machinery.
 */
package app.ui.player;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

public final class VerticalDragHandler implements PointerInputEventHandler {

    public final MutableFloatState floatState;
    public final Function0 onDragEnd;

    public VerticalDragHandler(MutableFloatState floatState, Function0 onDragEnd) {
        this.floatState = floatState;
        this.onDragEnd = onDragEnd;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {

        // All four handlers share one float state object, so writes from one phase are seen by the
        // next.
        MutableFloatState floatState = this.floatState;

        // The arguments after the scope fill the library's slots in order: drag start, drag end,
        // drag cancel and vertical drag, followed by the continuation.
        Object result = DragGestureDetectorKt.detectVerticalDragGestures(
                scope,
                new FloatStateResetHandler(
                        floatState,
                        0
                ),
                new androidx.compose.foundation.lazy.j_2(
                        scope,
                        this.onDragEnd,
                        floatState,
                        18
                ),
                new androidx.compose.foundation.style.c_2(
                        floatState,
                        21
                ),
                new androidx.compose.runtime.snapshots.e_2(
                        floatState,
                        8
                ),
                continuation
        );

        // A suspended result must be returned as-is so the caller can be resumed later; only a
        // completed call falls through to Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }

        return Unit.INSTANCE;
    }
}
