/*
 * Carries readCache across suspensions: the repository it belongs to, the step reached in label
 * and the value delivered on resume.
 */
package app.sync;

import ra.c_2;

// Continuation state for CatalogRepository.readCache
public final class CacheContinuation extends c_2 {

    public final CatalogRepository repository;
    public Object result;
    public int label;

    public CacheContinuation(CatalogRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set on each resume so the re-entered readCache can tell a
        // resume from a first call.
        this.label = this.label | Integer.MIN_VALUE;
        return CatalogRepository.readCache(this.repository, this);
    }
}
