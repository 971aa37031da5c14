/*
 * Resumes DownloadSyncJob.refreshRemoteActivity after a suspension, passing null for both leading
 * arguments plus this continuation. owner and J$0 are slots for state kept between resumptions.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimestampContinuation extends ContinuationImpl {
    public DownloadActivityStore owner;
    public long J$0;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DownloadSyncJob.refreshRemoteActivity(null, null, this);
    }

    public TimestampContinuation(Continuation continuation) {
        super(continuation);
    }
}
