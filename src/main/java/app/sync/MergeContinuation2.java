/*
 * State for loadLocalState between suspensions: the manager it runs on, slots for a Function2
 * block, remote user preferences and a saved manager, plus the step reached and resumed value.
 */
package app.sync;

import ab.Function2;
import app.remote.RemoteUserPreferences;
import ra.c_2;

// Continuation state for SyncManager.loadLocalState
public final class MergeContinuation2 extends c_2 {

    public Function2 block;
    public RemoteUserPreferences userPreferences;
    public SyncManager savedSyncManager;
    public final SyncManager syncManager;
    public Object result;
    public int label;

    public MergeContinuation2(SyncManager syncManager, c_2 continuation) {
        super(continuation);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set so the re-entered loadLocalState sees a resume; both its leading
        // arguments are passed as null.
        this.label = this.label | Integer.MIN_VALUE;
        return this.syncManager.loadLocalState(null, null, this);
    }
}
