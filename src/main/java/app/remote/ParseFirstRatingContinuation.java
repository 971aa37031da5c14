/*
 * Resumes RatingService.parseFirstRating with a null argument and this object, after it stores the
 * resumed value in result.
 */
package app.remote;

import ra.ContinuationImpl;

public final class ParseFirstRatingContinuation extends ContinuationImpl {
    public Object result;
    public final RatingService owner;
    public int labelBits;

    public ParseFirstRatingContinuation(RatingService owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; a fresh object's labelBits is 0.
        labelBits |= Integer.MIN_VALUE;
        return owner.parseFirstRating(null, this);
    }
}
