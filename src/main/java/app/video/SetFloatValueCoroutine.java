/*
 * A coroutine body that writes one captured float into a MutableFloatState and finishes without
 * ever suspending.
 */
package app.video;

import androidx.compose.runtime.MutableFloatState;

import java.util.List;

import app.core.ResultUtils;
import la.Unit;
import pa.Continuation;
import qa.CoroutineSingletons;
import ra.SuspendLambda;
import vd.CoroutineScope;
import ab.Function2;

public final class SetFloatValueCoroutine extends SuspendLambda implements Function2 {
    public final float value;
    public final MutableFloatState floatState;

    public SetFloatValueCoroutine(float value, MutableFloatState floatState, Continuation continuation) {
        super(2, continuation);
        this.value = value;
        this.floatState = floatState;
    }

    /**
     * Each start gets its own instance bound to the given continuation. The value and floatState
     * are carried over, with the state object shared by reference.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new SetFloatValueCoroutine(this.value, this.floatState, continuation);
    }

    /**
     * Creates the instance and runs invokeSuspend directly with Unit. That body always returns
     * Unit, so returning Unit here matches its result.
     */
    @Override // ab.Function2
    public final Object invoke(Object scope, Object continuation) {
        SetFloatValueCoroutine setFloatValueCoroutine = (SetFloatValueCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setFloatValueCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the state is touched, so the float is set only after
        // a successful resume.
        ResultUtils.throwOnFailure(result);
        List list = VideoPlayerKt.subtitleColors;
        this.floatState.setFloatValue(this.value);
        return Unit.INSTANCE;
    }
}
