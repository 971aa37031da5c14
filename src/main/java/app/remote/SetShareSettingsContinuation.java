/*
 * Resumes the static FriendsRemote.setShareSettings with delegate first, then six nulls and this
 * object. The constructor sets only delegate, so owner starts null.
 */
package app.remote;

import ra.ContinuationImpl;

public final class SetShareSettingsContinuation extends ContinuationImpl {
    public Object result;
    public final FriendsRemote delegate;
    public int labelBits;
    public FriendsRemote owner;

    public SetShareSettingsContinuation(FriendsRemote delegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; a fresh object has labelBits 0.
        labelBits |= Integer.MIN_VALUE;
        return FriendsRemote.setShareSettings(delegate, null, null, null, null, null, null, this);
    }
}
