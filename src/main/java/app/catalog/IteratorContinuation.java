/*
 * Suspension record for ChannelPager.collectSeasonGaps. Its fields keep the pager, a list, the
 * iterator being walked and the current Series, so a loop over the list can pause on one entry and
 * resume from the same place.
 */
package app.catalog;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.model.Series;

public final class IteratorContinuation extends ContinuationImpl {
    public ChannelPager current;
    public List list;
    public Iterator iterator;
    public Series entry;
    public Object result;
    public int state;
    public final ChannelPager owner;

    public IteratorContinuation(ChannelPager channelPager, Continuation continuation) {
        super(continuation);
        this.owner = channelPager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state, then re-enters the static collectSeasonGaps with the owning
        // pager, a null second argument and this object.
        this.state |= Integer.MIN_VALUE;
        return ChannelPager.collectSeasonGaps(this.owner, null, this);
    }
}
