/*
 * Stores the suspended state of DiscoverViewModel.searchPage, including a boolean flag and an int
 * state. invokeSuspend saves the resume value, sets the sign bit of stateFlags and re-enters
 * searchPage with null, 0 and false arguments and itself as continuation.
 */
package app.catalog;

public final class CategoryLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DiscoverViewModel fetchedCategories;
    public final DiscoverViewModel viewModel;
    public boolean flag;
    public int state;
    public Object result;
    public int stateFlags;

    public CategoryLoadContinuation(DiscoverViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return DiscoverViewModel.searchPage(viewModel, null, null, 0, false, this);
    }
}
