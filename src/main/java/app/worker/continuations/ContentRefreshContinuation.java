package app.worker.continuations;

import com.dortedor.lovercast.android.worker.ContentRefreshWorker;

public final class ContentRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContentRefreshWorker refreshWorker;
    public Object rawResult;
    public int continuationLabel;
    public final ContentRefreshWorker worker;

    public ContentRefreshContinuation(ContentRefreshWorker worker, kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the resumed value before re-entering, so doWork can read it from this
        // object.
        this.rawResult = obj;
        // flag the label so the suspending method resumes from its saved state
        this.continuationLabel |= Integer.MIN_VALUE;
        // This same object is passed back, so doWork continues with the fields saved here.
        return worker.doWork(this);
    }
}
