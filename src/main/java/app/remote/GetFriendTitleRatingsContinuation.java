/*
 * Resumes the static RatingService.getFriendTitleRatings with delegate as its first argument. The
 * constructor sets only delegate, so owner starts null.
 */
package app.remote;

import ra.ContinuationImpl;

public final class GetFriendTitleRatingsContinuation extends ContinuationImpl {
    public Object result;
    public final RatingService delegate;
    public int labelBits;
    public RatingService owner;

    public GetFriendTitleRatingsContinuation(RatingService delegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this entry as a resume; a new object has labelBits 0.
        labelBits |= Integer.MIN_VALUE;
        return RatingService.getFriendTitleRatings(delegate, null, null, null, this);
    }
}
