/*
 * Flow error handler for a CategoriesViewModel that puts a CategoriesErrorState into one of its
 * three state flows, whatever the throwable is. invoke ignores both the collector and the
 * throwable, builds a fresh handler with the same owner and kind, runs its invokeSuspend straight
 * away and returns Unit. Kind picks the target: 0 and 3 use mutableCategories, 1 and 4 use
 * mutableMovieLists, and 2 or any other value uses mutableSeriesLists. No exception type is
 * checked and no request id is compared, so any throwable, a CancellationException included,
 * produces the error state.
 */
package app.catalog;

public final class CategoryErrorHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3 {
    public final CategoriesViewModel owner;
    /**
     * Cases 0 to 5 are matched by name. Any other value, for example 9, goes through the default
     * branch of invoke, whose copy is built with kind 5 and so targets mutableSeriesLists.
     */
    public final int kind;

    public CategoryErrorHandler(CategoriesViewModel owner, kotlin.coroutines.Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * All branches differ only in the kind given to the copy; the throwable is not stored, because
     * invokeSuspend depends on nothing but owner and kind.
     */
    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        kotlinx.coroutines.flow.FlowCollector collector = (kotlinx.coroutines.flow.FlowCollector) o;
        Throwable error = (Throwable) o1;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o2;
        switch (kind) {
            case 0: {
                // The copy is what runs; this instance stays unchanged and can handle later
                // errors.
                CategoryErrorHandler handler = new CategoryErrorHandler(owner, continuation, 0);
                kotlin.Unit result = kotlin.Unit.INSTANCE;
                handler.invokeSuspend(result);
                return result;
            }
            case 1: {
                CategoryErrorHandler handler = new CategoryErrorHandler(owner, continuation, 1);
                kotlin.Unit result = kotlin.Unit.INSTANCE;
                handler.invokeSuspend(result);
                return result;
            }
            case 2: {
                CategoryErrorHandler handler = new CategoryErrorHandler(owner, continuation, 2);
                kotlin.Unit result = kotlin.Unit.INSTANCE;
                handler.invokeSuspend(result);
                return result;
            }
            case 3: {
                CategoryErrorHandler handler = new CategoryErrorHandler(owner, continuation, 3);
                kotlin.Unit result = kotlin.Unit.INSTANCE;
                handler.invokeSuspend(result);
                return result;
            }
            case 4: {
                CategoryErrorHandler handler = new CategoryErrorHandler(owner, continuation, 4);
                kotlin.Unit result = kotlin.Unit.INSTANCE;
                handler.invokeSuspend(result);
                return result;
            }
            default: {
                // Normalises every unmatched kind to 5 on the copy, which lands in the default
                // branch of invokeSuspend.
                CategoryErrorHandler handler = new CategoryErrorHandler(owner, continuation, 5);
                kotlin.Unit result = kotlin.Unit.INSTANCE;
                handler.invokeSuspend(result);
                return result;
            }
        }
    }

    /**
     * Finishes in one call: it makes one call on the chosen flow and returns Unit, with no
     * suspension point.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        CategoriesViewModel owner = this.owner;
        switch (kind) {
            case 0: {
                a5.e_2.V(result);
                // Kind 0: the categories flow is switched to the error state.
                kotlinx.coroutines.flow.MutableStateFlow flow = owner.mutableCategories;
                CategoriesErrorState errorState = new CategoriesErrorState();
                flow.getClass();
                flow.j(null, errorState);
                return unit;
            }
            case 1: {
                a5.e_2.V(result);
                // Kind 1: the movie lists flow is switched to the error state.
                kotlinx.coroutines.flow.MutableStateFlow flow = owner.mutableMovieLists;
                CategoriesErrorState errorState = new CategoriesErrorState();
                flow.getClass();
                flow.j(null, errorState);
                return unit;
            }
            case 2: {
                a5.e_2.V(result);
                // Kind 2: the series lists flow is switched to the error state.
                kotlinx.coroutines.flow.MutableStateFlow flow = owner.mutableSeriesLists;
                CategoriesErrorState errorState = new CategoriesErrorState();
                flow.getClass();
                flow.j(null, errorState);
                return unit;
            }
            case 3: {
                a5.e_2.V(result);
                // Kind 3 repeats the target of kind 0, and kinds 4 and 5 repeat kinds 1 and 2.
                kotlinx.coroutines.flow.MutableStateFlow flow = owner.mutableCategories;
                CategoriesErrorState errorState = new CategoriesErrorState();
                flow.getClass();
                flow.j(null, errorState);
                return unit;
            }
            case 4: {
                a5.e_2.V(result);
                kotlinx.coroutines.flow.MutableStateFlow flow = owner.mutableMovieLists;
                CategoriesErrorState errorState = new CategoriesErrorState();
                flow.getClass();
                flow.j(null, errorState);
                return unit;
            }
            default: {
                a5.e_2.V(result);
                kotlinx.coroutines.flow.MutableStateFlow flow = owner.mutableSeriesLists;
                CategoriesErrorState errorState = new CategoriesErrorState();
                flow.getClass();
                flow.j(null, errorState);
                return unit;
            }
        }
    }
}
