/*
 * State for fetchSeriesDetail between suspensions: the repository, slots for a Series and a data
 * object, the step in label and the value handed back on resume.
 */
package app.sync;

import app.model.Series;
import ra.c_2;

// Continuation state for CatalogRepository2.fetchSeriesDetail
public final class UpdateSeriesContinuation extends c_2 {

    public Object result;
    public Series series;
    public Object data;
    public int label;
    public final CatalogRepository2 repository;

    public UpdateSeriesContinuation(CatalogRepository2 repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; the static fetchSeriesDetail is re-entered with the
        // repository, a null second argument and this object.
        this.label = this.label | Integer.MIN_VALUE;
        return CatalogRepository2.fetchSeriesDetail(this.repository, null, this);
    }
}
