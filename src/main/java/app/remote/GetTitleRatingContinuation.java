/*
 * Resumes the static RatingService.getTitleRating with delegate as its first argument. The
 * constructor sets only delegate, so the owner field starts null.
 */
package app.remote;

import ra.ContinuationImpl;

public final class GetTitleRatingContinuation extends ContinuationImpl {
    public Object result;
    public final RatingService delegate;
    public int labelBits;
    public RatingService owner;

    public GetTitleRatingContinuation(RatingService delegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this entry as a resume; a fresh object has labelBits 0.
        labelBits |= Integer.MIN_VALUE;
        return RatingService.getTitleRating(delegate, null, null, null, this);
    }
}
