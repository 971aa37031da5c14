/*
 * Resumes the static FriendsRemote.setHandle with delegate first, then three nulls and this
 * object. The owner field stays null because the constructor sets only delegate.
 */
package app.remote;

import ra.ContinuationImpl;

public final class SetHandleContinuation extends ContinuationImpl {
    public Object result;
    public final FriendsRemote delegate;
    public int labelBits;
    public FriendsRemote owner;

    public SetHandleContinuation(FriendsRemote delegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; labelBits is 0 on a new object.
        labelBits |= Integer.MIN_VALUE;
        return FriendsRemote.setHandle(delegate, null, null, null, this);
    }
}
