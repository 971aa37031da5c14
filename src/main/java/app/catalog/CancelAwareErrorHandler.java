/*
 * Handles an error caught from a flow owned by a ChannelsViewModel. invoke receives the collector,
 * the throwable and a continuation, builds a fresh handler holding that throwable, and runs its
 * invokeSuspend at once. invokeSuspend rethrows a CancellationException. Any other error passes a
 * new ChannelLoadError to the owner's uiState, but only while targetId still equals
 * owner.requestId. Kind 0 and any other kind follow identical steps.
 */
package app.catalog;

import java.util.concurrent.CancellationException;

public final class CancelAwareErrorHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3 {
    public final ChannelsViewModel owner;
    /**
     * Set by invoke on the fresh copy just before invokeSuspend reads it; the instance first
     * handed to the flow keeps null here.
     */
    public Throwable error;
    /**
     * Request id captured when the handler was built. For example, targetId 3 after
     * owner.requestId has moved on to 4 leaves uiState untouched.
     */
    public final int targetId;
    /**
     * Chooses a branch in invoke and invokeSuspend; 0 and every other value run the same code.
     */
    public final int kind;

    public CancelAwareErrorHandler(int targetId, ChannelsViewModel owner, kotlin.coroutines.Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.targetId = targetId;
        this.owner = owner;
    }

    /**
     * The collector is cast but never used; only the throwable and continuation reach the new
     * handler.
     */
    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        kotlinx.coroutines.flow.FlowCollector collector = (kotlinx.coroutines.flow.FlowCollector) o;
        Throwable error = (Throwable) o1;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o2;
        switch (kind) {
            case 0: {
                ChannelsViewModel owner = this.owner;
                int targetId = this.targetId;
                // A new instance per call keeps each throwable on its own copy, so the shared
                // handler's fields are never written.
                CancelAwareErrorHandler handler = new CancelAwareErrorHandler(targetId, owner, continuation, 0);
                handler.error = error;
                kotlin.Unit result = kotlin.Unit.INSTANCE;
                // The value invokeSuspend returns is dropped and Unit is returned instead; no
                // branch suspends, so nothing is lost.
                handler.invokeSuspend(result);
                return result;
            }
            default: {
                ChannelsViewModel owner = this.owner;
                int targetId = this.targetId;
                CancelAwareErrorHandler handler = new CancelAwareErrorHandler(targetId, owner, continuation, 1);
                handler.error = error;
                kotlin.Unit result = kotlin.Unit.INSTANCE;
                handler.invokeSuspend(result);
                return result;
            }
        }
    }

    /**
     * Runs to completion in one call: it either throws the CancellationException or returns Unit.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ChannelsViewModel owner = this.owner;
        int targetId = this.targetId;
        switch (kind) {
            case 0: {
                a5.e_2.V(result);
                Throwable error = this.error;
                // Cancellation is propagated; other errors only affect the latest request.
                if (error instanceof CancellationException) {
                    throw (CancellationException) error;
                }
                // Example: requestId 5 with targetId 5 publishes the error state; targetId 4
                // returns Unit without touching uiState.
                if (targetId == owner.requestId) {
                    kotlinx.coroutines.flow.MutableStateFlow flow = owner.uiState;
                    ChannelLoadError errorState = new ChannelLoadError();
                    flow.getClass();
                    flow.j(null, errorState);
                }
                return unit;
            }
            default: {
                a5.e_2.V(result);
                Throwable error = this.error;
                if (error instanceof CancellationException) {
                    throw (CancellationException) error;
                }
                if (targetId == owner.requestId) {
                    kotlinx.coroutines.flow.MutableStateFlow flow = owner.uiState;
                    ChannelLoadError errorState = new ChannelLoadError();
                    flow.getClass();
                    flow.j(null, errorState);
                }
                return unit;
            }
        }
    }
}
