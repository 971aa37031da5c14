/*
 * Keeps the alert repository, a saved repository slot, the step reached and the resumed value for
 * runSync between suspensions.
 */
package app.sync;

import ra.c_2;

// Continuation state for SyncRepositoryBase.runSync
public final class SyncContinuation2 extends c_2 {

    public final RemoteSyncAlertRepository repository;
    public RemoteSyncAlertRepository savedRepository;
    public Object result;
    public int label;

    public SyncContinuation2(RemoteSyncAlertRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume before the static runSync is re-entered with the repository
        // and this object.
        this.label = this.label | Integer.MIN_VALUE;

        return SyncRepositoryBase.runSync(this.repository, this);
    }
}
