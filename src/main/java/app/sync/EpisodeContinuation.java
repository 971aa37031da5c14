/*
 * Keeps the sync manager, a saved manager slot, the step reached and the resumed value for
 * syncEpisodes.
 */
package app.sync;

import ra.c_2;

// Continuation state for SyncManager.syncEpisodes
public final class EpisodeContinuation extends c_2 {

    public SyncManager savedManager;
    public final SyncManager syncManager;
    public Object result;
    public int label;

    public EpisodeContinuation(SyncManager syncManager, c_2 continuation) {
        super(continuation);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label's sign bit, then re-enters syncEpisodes with only this object.
        this.label = this.label | Integer.MIN_VALUE;
        return this.syncManager.syncEpisodes(this);
    }
}
