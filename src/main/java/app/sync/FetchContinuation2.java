/*
 * Keeps the repository, the step reached and the last resumed value for fetch.
 */
package app.sync;

import ra.c_2;

// Continuation state for CatalogRepository2.fetch
public final class FetchContinuation2 extends c_2 {

    public final CatalogRepository2 repository;
    public Object result;
    public int label;

    public FetchContinuation2(CatalogRepository2 repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Each resume flags label's sign bit and calls fetch again with this object and a null
        // first argument.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.fetch(null, this);
    }
}
