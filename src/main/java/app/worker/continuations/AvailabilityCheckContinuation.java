package app.worker.continuations;

import com.dortedor.lovercast.android.worker.AvailabilityCheckWorker;

import java.util.List;

public final class AvailabilityCheckContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AvailabilityCheckWorker currentWorker;
    public List candidates;
    public List results;
    public Object rawResult;
    public int continuationLabel;
    public final AvailabilityCheckWorker worker;

    public AvailabilityCheckContinuation(AvailabilityCheckWorker worker, kotlin.coroutines.Continuation<Object> continuation) {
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
