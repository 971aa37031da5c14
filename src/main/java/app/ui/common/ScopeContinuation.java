/*
 * Continuation state for OverscrollFling.settle. On resume it records the result, sets the top bit
 * of label, and calls settle again, passing itself.
 */
package app.ui.common;

public final class ScopeContinuation extends ra.c_2 {
    public Object result;
    public OverscrollFling owner;
    public final OverscrollFling host;
    public int label;

    public ScopeContinuation(OverscrollFling overscrollFling, ra.c_2 continuation) {
        super(continuation);
        this.host = overscrollFling;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.host.settle(this);
    }
}
