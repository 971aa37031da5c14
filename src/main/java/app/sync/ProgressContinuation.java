/*
 * State for updateProgress between suspensions: the manager, slots for a state object and a
 * Function2 block, the step reached and the resumed value.
 */
package app.sync;

import ab.Function2;
import ra.c_2;

// Continuation state for SyncManager.updateProgress
public final class ProgressContinuation extends c_2 {

    public final SyncManager syncManager;
    public Object state;
    public Function2 block;
    public Object result;
    public int label;

    public ProgressContinuation(SyncManager syncManager, c_2 continuation) {
        super(continuation);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label's sign bit, then re-enters updateProgress with a null first argument and
        // this object.
        this.label = this.label | Integer.MIN_VALUE;
        return this.syncManager.updateProgress(null, this);
    }
}
