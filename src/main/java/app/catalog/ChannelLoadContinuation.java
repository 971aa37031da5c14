/*
 * Keeps the category id, page number and forceRefresh flag of a suspended
 * DiscoverViewModel.fetchPage call, along with the resume value. When the awaited work finishes,
 * invokeSuspend saves that value and calls fetchPage again with null, 0 and false arguments plus
 * this continuation.
 */
package app.catalog;

public final class ChannelLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DiscoverViewModel fetchedChannels;
    public String categoryId;
    public int page;
    public boolean forceRefresh;
    public final DiscoverViewModel viewModel;
    public Object result;
    public int stateFlags;

    public ChannelLoadContinuation(DiscoverViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended state machine.
        stateFlags |= Integer.MIN_VALUE;
        return DiscoverViewModel.fetchPage(viewModel, null, 0, null, 0, false, this);
    }
}
