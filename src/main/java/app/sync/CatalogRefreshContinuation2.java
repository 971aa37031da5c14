/*
 * Resume state for MovieRepository.removeItem. The owner is kept in the final repository field.
 * Resuming records the result, sets label's sign bit and re-enters removeItem with null and this
 * continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CatalogRefreshContinuation2 extends ContinuationImpl {
    public int label;
    public final MovieRepository repository;
    public Object result;

    public CatalogRefreshContinuation2(MovieRepository owner, ContinuationImpl completion) {
        super(completion);
        this.repository = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.removeItem(null, this);
    }
}
