/*
 * Holds the locals and resume state for DescriptorFactory.runBatch and calls that method again
 * when resumed.
 */
package app.sync;

import gb.DescriptorFactory;
import pa.Continuation;
import ra.ContinuationImpl;

public final class ResumeBatchContinuation extends ContinuationImpl {
    public Object tempA;
    public Object tempB;
    public Object tempC;
    public Object tempD;
    public Object tempE;
    public Object tempF;
    public Object tempG;
    public String name;
    public Object tempH;
    public Object result;
    public int stateBits;

    public ResumeBatchContinuation(Continuation completion) {
        super(completion);
    }

    public final Object invokeSuspend(Object resumedResult) {
        this.result = resumedResult;
        // The sign bit of stateBits is set before re-entry, and runBatch gets null for all seven
        // leading arguments with this object as its continuation.
        this.stateBits |= Integer.MIN_VALUE;
        return DescriptorFactory.runBatch(null, null, null, null, null, null, null, this);
    }
}
