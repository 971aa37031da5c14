/*
 * Handles the end of a horizontal drag, given the release velocity: it clears the dragging flag
 * and settles the offset at either 0 or the full screen width in pixels. invoke builds a fresh
 * instance over the same three states, stores the velocity in F$0 and runs invokeSuspend directly,
 * so the work completes before invoke returns Unit.
 */
package app.ui.player;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class DragEndHandler extends SuspendLambda implements Function3 {
    public final MutableState $isDragging$delegate;
    public final MutableFloatState $offsetX;
    public final State $screenPx;
    /**
     * Release velocity handed to invoke; invokeSuspend reads it, so it has to be set before that
     * call.
     */
    public float F$0;

    public DragEndHandler(MutableState state, State state2, MutableFloatState mutableFloatState, Continuation continuation) {
        super(3, continuation);
        this.$isDragging$delegate = state;
        this.$screenPx = state2;
        this.$offsetX = mutableFloatState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        float floatValue = ((Number) obj2).floatValue();
        Continuation continuation = (Continuation) obj3;
        DragEndHandler dragEndHandler = new DragEndHandler(this.$isDragging$delegate, this.$screenPx, this.$offsetX, continuation);
        dragEndHandler.F$0 = floatValue;
        Unit unit = Unit.INSTANCE;
        dragEndHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a5.e_2.V(obj);
        float f = this.F$0;
        List list = PlayerOverlayKt.colorOptions;
        Boolean bool = Boolean.FALSE;
        // Dragging is cleared first, before the offset is snapped to its resting place.
        this.$isDragging$delegate.setValue(bool);
        // Gives half the screen width as a float; the pixel value is cut to an int first, so 1081
        // px gives 540.0.
        float intValue = ((Number) this.$screenPx.getValue()).intValue() / 2.0f;
        // Example with a 1080 px screen: an offset of 300 snaps to 0, an offset of 700 with
        // velocity -500 also snaps to 0, and an offset of 700 with velocity -100 returns to 1080.
        MutableFloatState mutableFloatState = this.$offsetX;
        // A fast leftward fling or a drag past the halfway point snaps to 0, otherwise back to the full width
        mutableFloatState.setFloatValue(f < -400.0f || mutableFloatState.getFloatValue() < intValue ? 0.0f : ((Number) this.$screenPx.getValue()).intValue());
        return Unit.INSTANCE;
    }
}
