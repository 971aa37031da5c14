/*
 * Keeps the tag, name and request locals of RatingService.callRpc across a suspension. On resume
 * the incoming value is stored in error, not in result, and callRpc is entered again.
 */
package app.remote;

import ra.ContinuationImpl;

public final class CallRpcContinuation extends ContinuationImpl {
    public String tag;
    public Object name;
    public Object request;
    public Object error;
    public final RatingService owner;
    public Object result;
    public int labelBits;

    public CallRpcContinuation(RatingService owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        error = value;
        // The sign bit marks a resumed entry; a fresh object has labelBits 0.
        labelBits |= Integer.MIN_VALUE;
        return owner.callRpc(null, null, null, this);
    }
}
