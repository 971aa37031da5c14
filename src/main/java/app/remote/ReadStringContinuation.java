/*
 * Resumes FriendsRemote.readString with a null argument and this object, after it saves the
 * resumed value.
 */
package app.remote;

import ra.ContinuationImpl;

public final class ReadStringContinuation extends ContinuationImpl {
    public Object result;
    public final FriendsRemote owner;
    public int labelBits;

    public ReadStringContinuation(FriendsRemote owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; a new object has labelBits 0.
        labelBits |= Integer.MIN_VALUE;
        return owner.readString(null, this);
    }
}
