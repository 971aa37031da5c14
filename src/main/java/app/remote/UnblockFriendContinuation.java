/*
 * Resumes the static FriendsRemote.unblockFriend with delegate first, then three nulls and this
 * object. The constructor sets only delegate, so owner starts null.
 */
package app.remote;

import ra.ContinuationImpl;

public final class UnblockFriendContinuation extends ContinuationImpl {
    public Object result;
    public final FriendsRemote delegate;
    public int labelBits;
    public FriendsRemote owner;

    public UnblockFriendContinuation(FriendsRemote delegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; a new object has labelBits 0.
        labelBits |= Integer.MIN_VALUE;
        return FriendsRemote.unblockFriend(delegate, null, null, null, this);
    }
}
