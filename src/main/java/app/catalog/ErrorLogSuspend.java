/*
 * Suspendable handler shaped as (FlowCollector, Throwable, continuation), the shape flow error
 * operators use. Both variants behave the same way: invoke ignores the collector and the
 * throwable, runs a fresh instance at once and returns Unit. This code neither rethrows nor passes
 * on the throwable, and it emits nothing to the collector.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.core.ResultUtils;

public final class ErrorLogSuspend extends SuspendLambda implements Function3 {
    public final int variant;

    public ErrorLogSuspend(int i, int variant, Continuation continuation) {
        super(i, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object collector, Object error, Object completion) {
        int variant = this.variant;
        FlowCollector flowCollector = (FlowCollector) collector;
        Throwable throwable = (Throwable) error;
        Continuation continuation = (Continuation) completion;
        switch (variant) {
            case 0: {
                // Only the continuation reaches the new instance; the throwable is not stored
                // anywhere.
                ErrorLogSuspend errorLogSuspend = new ErrorLogSuspend(3, 0, continuation);
                Unit unit = Unit.INSTANCE;
                errorLogSuspend.invokeSuspend(unit);
                return unit;
            }
            default: {
                ErrorLogSuspend errorLogSuspend = new ErrorLogSuspend(3, 1, continuation);
                Unit unit = Unit.INSTANCE;
                errorLogSuspend.invokeSuspend(unit);
                return unit;
            }
        }

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (variant) {
            case 0:
                // Forwards the start value, which invoke always sets to Unit, to
                // ResultUtils.throwOnFailure and then finishes with Unit.
                ResultUtils.throwOnFailure(obj);
                return unit;
            default:
                ResultUtils.throwOnFailure(obj);
                return unit;
        }

    }
}
