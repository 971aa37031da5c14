/*
 * Keeps the repository, the step reached and the last resumed value for loadCountries.
 */
package app.sync;

import ra.c_2;

// Continuation state for CatalogRepository2.loadCountries
public final class CountryContinuation extends c_2 {

    public final CatalogRepository2 repository;
    public Object result;
    public int label;

    public CountryContinuation(CatalogRepository2 repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resume the sign bit of label is set and loadCountries is called again with this
        // object and a null first argument.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.loadCountries(null, this);
    }
}
