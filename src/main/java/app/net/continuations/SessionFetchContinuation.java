/*
 * Holds the resumption state for owner.fetchSession: invokeSuspend saves the resumed value, sets
 * the label's top bit, and calls fetchSession again with itself, so the payload, tag and label
 * saved here carry the fetch across suspensions.
 */
package app.net.continuations;

import app.errors.FetchException;
import app.request.RequestBuilder;

import io.ktor.utils.io.i0;

public final class SessionFetchContinuation extends ra.c_2 {
    public RequestBuilder payload;
    public String tag;
    public Object rawResult;
    public int continuationLabel;
    public final ComposableContentB owner;

    public SessionFetchContinuation(ComposableContentB owner, ra.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws FetchException, i0 {
        this.rawResult = result;
        // flag the label so the suspending method resumes from its saved state
        this.continuationLabel |= Integer.MIN_VALUE;
        // Both leading arguments are null here, and any FetchException or i0 raised by
        // fetchSession passes straight out of invokeSuspend.
        return owner.fetchSession(null, null, this);
    }
}
