package app.sync;

import app.model.Series;
import ee.d_2;
import ra.c_2;

// Continuation state for CatalogRepository2.loadSeries
public final class SeriesContinuation extends c_2 {

    public CatalogRepository2 savedRepository;
    public Series series;
    public d_2 errorCollector;
    public final CatalogRepository2 repository;
    public Object result;
    public int label;

    public SeriesContinuation(CatalogRepository2 repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        // loadSeries gets null for its first argument. savedRepository, series and errorCollector
        // are the extra state kept on this object.
        return this.repository.loadSeries(null, this);
    }
}
