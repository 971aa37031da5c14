package app.sync;

import ab.Function2;
import app.remote.dto.ResultItem;
import java.util.Iterator;
import ra.c_2;

// Continuation state for XtreamMovieRepository.scan
public final class ScanContinuation extends c_2 {

    public ResultItem item;
    public XtreamMovieRepository savedRepository;
    public String key;
    public final XtreamMovieRepository repository;
    public Function2 block;
    public Iterator iterator;
    public Object result;
    public int label;

    public ScanContinuation(XtreamMovieRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        // scan is re-entered with nulls and 0 for its other arguments. item, key, block and
        // iterator are the fields kept on this object.
        return this.repository.scan(null, null, 0, null, this);
    }
}
