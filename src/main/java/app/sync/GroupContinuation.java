/*
 * State for syncGroups between suspensions: the manager it runs on, slots for account info, a
 * saved manager and a Function2 block, plus the step and resumed value.
 */
package app.sync;

import ab.Function2;
import app.model.AccountInfo;
import ra.c_2;

// Continuation state for SyncManager.syncGroups
public final class GroupContinuation extends c_2 {

    public final SyncManager syncManager;
    public AccountInfo accountInfo;
    public SyncManager savedManager;
    public Function2 block;
    public Object result;
    public int label;

    public GroupContinuation(SyncManager syncManager, c_2 continuation) {
        super(continuation);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before syncGroups is re-entered with a null first argument and this
        // object.
        this.label = this.label | Integer.MIN_VALUE;
        return this.syncManager.syncGroups(null, this);
    }
}
