/*
 * Resumes the static FriendsRemote.sendFriendRequestByCode with delegate first, then three nulls
 * and this object. The constructor leaves owner null.
 */
package app.remote;

import ra.ContinuationImpl;

public final class SendFriendRequestByCodeContinuation extends ContinuationImpl {
    public Object result;
    public final FriendsRemote delegate;
    public int labelBits;
    public FriendsRemote owner;

    public SendFriendRequestByCodeContinuation(FriendsRemote delegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; a new object's labelBits is 0.
        labelBits |= Integer.MIN_VALUE;
        return FriendsRemote.sendFriendRequestByCode(delegate, null, null, null, this);
    }
}
