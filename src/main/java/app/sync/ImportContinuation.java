/*
 * State for importSeries between suspensions: the repository it runs on, slots for the item list,
 * a saved repository, a key and errorCollector, plus the step reached and resumed value.
 */
package app.sync;

import ee.d_2;
import java.util.List;
import ra.c_2;

// Continuation state for XtreamSeriesRepository.importSeries
public final class ImportContinuation extends c_2 {

    public List items;
    public XtreamSeriesRepository savedRepository;
    public String key;
    public d_2 errorCollector;
    public final XtreamSeriesRepository repository;
    public Object result;
    public int label;

    public ImportContinuation(XtreamSeriesRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit flagged, the static importSeries is re-entered with this object and
        // null for both middle arguments.
        this.label = this.label | Integer.MIN_VALUE;
        return XtreamSeriesRepository.importSeries(this.repository, null, null, this);
    }
}
