/*
 * Carries the result and state bits for DefaultProfileSaver.syncDefaultProfile and re-enters it
 * with itself as the only argument when resumed.
 */
package app.sync;

import ra.ContinuationImpl;

public final class ResumeCheckContinuation extends ContinuationImpl {
    public DefaultProfileSaver state;
    public final DefaultProfileSaver outer;
    public Object result;
    public int stateBits;

    public ResumeCheckContinuation(DefaultProfileSaver outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object resumedResult) {
        this.result = resumedResult;
        // Only the sign bit is ORed in, so the lower bits of stateBits stay unchanged.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.syncDefaultProfile(this);
    }
}
