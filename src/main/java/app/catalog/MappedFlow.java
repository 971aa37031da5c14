/*
 * Wraps a source flow so that each value passes through a ListTransformFlow built around the
 * downstream collector and the transform string. Kind selects the emitter's mode: 0, 1, or 2 for
 * anything else. collect subscribes to source with that emitter and returns COROUTINE_SUSPENDED
 * while the source is suspended, or Unit once collection finishes.
 */
package app.catalog;

public final class MappedFlow implements yd.Flow {
    public final int kind;
    public final yd.a0_2 source;
    public final String transform;

    public MappedFlow(yd.a0_2 source, String transform, int kind) {
        this.kind = kind;
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0: {
                ListTransformFlow emitter = new ListTransformFlow(collector, transform, 0);
                Object result = source.collect(emitter, continuation);
                // Any non-suspended result is replaced with Unit, so the source's own return value
                // never reaches the caller.
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            }
            case 1: {
                ListTransformFlow emitter = new ListTransformFlow(collector, transform, 1);
                Object result = source.collect(emitter, continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            }
            default: {
                // Kinds other than 0 and 1, for example 5, build the emitter with kind 2.
                ListTransformFlow emitter = new ListTransformFlow(collector, transform, 2);
                Object result = source.collect(emitter, continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
