/*
 * Keeps the repository, the step reached and the last resumed value for loadPage.
 */
package app.sync;

import ra.c_2;

// Continuation state for CatalogRepository2.loadPage
public final class PagingContinuation extends c_2 {

    public final CatalogRepository2 repository;
    public Object result;
    public int label;

    public PagingContinuation(CatalogRepository2 repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Each resume flags label's sign bit and calls loadPage again with nulls for its first two
        // arguments.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.loadPage(null, null, this);
    }
}
