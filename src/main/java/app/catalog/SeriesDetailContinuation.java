/*
 * Holds the series item and state of a suspended SeriesViewModel.loadSeriesInfo call.
 * invokeSuspend keeps the resume value, sets Integer.MIN_VALUE in stateFlags and re-enters
 * loadSeriesInfo with two null arguments and this continuation.
 */
package app.catalog;

public final class SeriesDetailContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public app.model.Series seriesItem;
    public SeriesViewModel sourceState;
    public final SeriesViewModel owner;
    public Object result;
    public int stateFlags;

    public SeriesDetailContinuation(SeriesViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return SeriesViewModel.loadSeriesInfo(owner, null, null, this);
    }
}
