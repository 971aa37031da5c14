/*
 * State kept between suspensions of count: its repository, a saved repository and key slot, the
 * step reached and the value handed back.
 */
package app.sync;

import ra.c_2;

// Continuation state for XtreamSeriesRepository.count
public final class CountContinuation extends c_2 {

    public final XtreamSeriesRepository repository;
    public XtreamSeriesRepository savedRepository;
    public String savedKey;
    public Object result;
    public int label;

    public CountContinuation(XtreamSeriesRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label's sign bit, then re-enters the static count with null for both middle
        // arguments.
        this.label = this.label | Integer.MIN_VALUE;
        return XtreamSeriesRepository.count(this.repository, null, null, this);
    }
}
