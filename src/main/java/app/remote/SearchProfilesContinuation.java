/*
 * Resumes the static FriendsRemote.searchProfiles with delegate first. The constructor sets only
 * delegate, so the owner field starts null.
 */
package app.remote;

import ra.ContinuationImpl;

public final class SearchProfilesContinuation extends ContinuationImpl {
    public Object result;
    public final FriendsRemote delegate;
    public int labelBits;
    public FriendsRemote owner;

    public SearchProfilesContinuation(FriendsRemote delegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this entry as a resume; a fresh object has labelBits 0.
        this.labelBits |= Integer.MIN_VALUE;
        return FriendsRemote.searchProfiles(delegate, null, null, null, this);
    }
}
