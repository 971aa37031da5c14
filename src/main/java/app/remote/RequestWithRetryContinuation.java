/*
 * Keeps the tag, the name and a StoredSession request of LicenseClient.requestWithRetry across a
 * suspension. On resume the incoming value goes into error and requestWithRetry is entered again.
 * The resume may throw DialogColors.
 */
package app.remote;

import app.auth2.StoredSession;
import ra.ContinuationImpl;

public final class RequestWithRetryContinuation extends ContinuationImpl {
    public String tag;
    public String name;
    public StoredSession request;
    public Object error;
    public final LicenseClient owner;
    public Object result;
    public int labelBits;

    public RequestWithRetryContinuation(LicenseClient owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) throws DialogColors {
        error = value;
        // The sign bit marks a resume; a new object starts with labelBits 0.
        labelBits |= Integer.MIN_VALUE;
        return owner.requestWithRetry(null, null, this);
    }
}
