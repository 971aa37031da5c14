/*
 * State for export between suspensions: its repository, slots for a saved repository, key, title
 * and value, the step in label and the resumed value.
 */
package app.sync;

import ra.c_2;

// Continuation state for XtreamSeriesRepository.export
public final class ExportContinuation2 extends c_2 {

    public XtreamSeriesRepository savedRepository;
    public String key;
    public final XtreamSeriesRepository repository;
    public Object value;
    public Object result;
    public String title;
    public int label;

    public ExportContinuation2(XtreamSeriesRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resume before export is re-entered with nulls for
        // its three leading arguments.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.export(null, null, null, this);
    }
}
