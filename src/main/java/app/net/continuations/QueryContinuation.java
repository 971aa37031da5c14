/*
 * Holds the resumption state for the suspending TrackItem.execute call on query; each resume
 * stores the value, sets the label flag, and re-enters execute with itself as the last argument.
 */
package app.net.continuations;

import app.auth.TrackItem;

public final class QueryContinuation extends ra.c_2 {
    public TrackItem queryRef;
    public Object rawResult;
    public int continuationLabel;
    public final TrackItem query;

    public QueryContinuation(TrackItem query, ra.c_2 continuation) {
        super(continuation);
        this.query = query;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws Throwable {
        // Saved first so it is already on this object when execute reads it.
        this.rawResult = obj;
        // flag the label so the suspending method resumes from its saved state
        this.continuationLabel |= Integer.MIN_VALUE;
        return TrackItem.execute(query, null, null, this);
    }
}
