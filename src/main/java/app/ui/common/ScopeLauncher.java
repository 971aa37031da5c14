/*
 * Action that takes no arguments. Each call passes the owner's coroutineScope and a new
 * DispatchingSuspendLambda, built from the owner with argument 10, to vd.c0_2.B, then returns
 * Unit. Both type branches do the same thing, so type has no effect on the outcome.
 */
package app.ui.common;

import app.ui.reorder.DispatchingSuspendLambda;

public final class ScopeLauncher implements ab.a_2 {
    public final int type;
    public final OverscrollFling owner;

    public ScopeLauncher(OverscrollFling overscrollFling, int i) {
        this.type = i;
        this.owner = overscrollFling;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                OverscrollFling overscrollFling = this.owner;
                vd.c0_2.B(overscrollFling.coroutineScope, null, null, new DispatchingSuspendLambda(overscrollFling, null, 10), 3);
                return la.b0_2.a;
            default:
                OverscrollFling overscrollFling2 = this.owner;
                vd.c0_2.B(overscrollFling2.coroutineScope, null, null, new DispatchingSuspendLambda(overscrollFling2, null, 10), 3);
                return la.b0_2.a;
        }
    }
}
