/*
 * Flow that re-emits its upstream through a MappingCollector built from the given FlowMapper. Kind
 * 0 gives the collector mode 1, and any other kind gives mode 3. Both branches otherwise behave
 * the same.
 */
package app.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectFlow implements Flow {
    public final int kind;

    public CollectFlow(Flow flow, FlowMapper mapper, int kind) {
        this.kind = kind;
        this.upstream = flow;
        this.mapper = mapper;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object firstResult = this.upstream.collect(new MappingCollector(collector, this.mapper, 1), continuation);
                // If the upstream collect suspends, the suspension marker goes straight back to
                // the caller. Otherwise collection has finished and Unit is returned.
                if (firstResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return firstResult;
                }
                return Unit.INSTANCE;
            default:
                Object otherResult = this.upstream.collect(new MappingCollector(collector, this.mapper, 3), continuation);
                if (otherResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return otherResult;
                }
                return Unit.INSTANCE;
        }
    }

    public final FlowMapper mapper;

    public final Flow upstream;
}
