/*
 * Keeps the repository, the step reached and the last resumed value for hydrate.
 */
package app.sync;

import ra.c_2;

// Continuation state for CatalogRepository2.hydrate
public final class HydrateContinuation extends c_2 {

    public final CatalogRepository2 repository;
    public Object result;
    public int label;

    public HydrateContinuation(CatalogRepository2 repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Each resume flags label's sign bit and calls hydrate again with this object and a null
        // first argument.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.hydrate(null, this);
    }
}
