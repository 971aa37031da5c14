/*
 * Resumes OfflineDownloadManager.runPeriodicPersist after a suspension. invokeSuspend stores the
 * result, sets the top bit of label, and calls the static method with the owning manager and this
 * continuation; L$0 and L$1 are slots for values kept between resumptions.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import xd.e_2;

public final class StoreCollectorContinuation extends ContinuationImpl {
    public OfflineDownloadManager L$0;
    public e_2 L$1;
    public Object result;
    public int label;
    public final OfflineDownloadManager this$0;

    public StoreCollectorContinuation(OfflineDownloadManager offlineDownloadManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = offlineDownloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return OfflineDownloadManager.runPeriodicPersist(this.this$0, this);
    }
}
