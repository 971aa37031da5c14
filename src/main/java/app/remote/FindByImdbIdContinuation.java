/*
 * Holds the key string of TmdbService.findByImdbId across a suspension and resumes the method with
 * a null argument and this object.
 */
package app.remote;

import ra.ContinuationImpl;

public final class FindByImdbIdContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public final TmdbService owner;
    public int labelBits;

    public FindByImdbIdContinuation(TmdbService owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, since labelBits is 0 on a fresh object.
        labelBits |= Integer.MIN_VALUE;
        return owner.findByImdbId(null, this);
    }
}
