/*
 * Suspension record for ChannelPager.loadSeriesSeasons, keeping the pager, the current Series and
 * the resume value in fields so the method can carry on after a pause.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.Series;

public final class ChannelContinuation extends ContinuationImpl {
    public ChannelPager current;
    public Series entry;
    public Object result;
    public int state;
    public final ChannelPager owner;

    public ChannelContinuation(ChannelPager channelPager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = channelPager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state, then re-enters loadSeriesSeasons with this object and null
        // as the first argument; current, entry and result hold what the method needs on resume.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadSeriesSeasons(null, this);
    }
}
