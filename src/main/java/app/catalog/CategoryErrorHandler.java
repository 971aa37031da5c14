package app.catalog;

/**
 * Error handler for the category flows. Kinds 0 and 3 write to mutableCategories, 1 and 4 to
 * mutableMovieLists, and 2 plus every other kind to mutableSeriesLists.
 */
public final class CategoryErrorHandler extends ra.SuspendLambda implements ab.Function3 {
    public final CategoriesViewModel owner;
    public final int kind;

    public CategoryErrorHandler(CategoriesViewModel owner, pa.Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        yd.FlowCollector collector = (yd.FlowCollector) o;
        Throwable error = (Throwable) o1;
        pa.Continuation continuation = (pa.Continuation) o2;
        switch (kind) {
            case 0: {
                CategoryErrorHandler handler = new CategoryErrorHandler(owner, continuation, 0);
                la.Unit result = la.Unit.INSTANCE;
                // invokeSuspend is called directly and its return value is dropped. Unit is
                // returned in every branch.
                handler.invokeSuspend(result);
                return result;
            }
            case 1: {
                CategoryErrorHandler handler = new CategoryErrorHandler(owner, continuation, 1);
                la.Unit result = la.Unit.INSTANCE;
                handler.invokeSuspend(result);
                return result;
            }
            case 2: {
                CategoryErrorHandler handler = new CategoryErrorHandler(owner, continuation, 2);
                la.Unit result = la.Unit.INSTANCE;
                handler.invokeSuspend(result);
                return result;
            }
            case 3: {
                CategoryErrorHandler handler = new CategoryErrorHandler(owner, continuation, 3);
                la.Unit result = la.Unit.INSTANCE;
                handler.invokeSuspend(result);
                return result;
            }
            case 4: {
                CategoryErrorHandler handler = new CategoryErrorHandler(owner, continuation, 4);
                la.Unit result = la.Unit.INSTANCE;
                handler.invokeSuspend(result);
                return result;
            }
            default: {
                CategoryErrorHandler handler = new CategoryErrorHandler(owner, continuation, 5);
                la.Unit result = la.Unit.INSTANCE;
                handler.invokeSuspend(result);
                return result;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        qa.CoroutineSingletons coroutineSingletons = qa.CoroutineSingletons.COROUTINE_SUSPENDED;
        int kind = this.kind;
        la.Unit unit = la.Unit.INSTANCE;
        CategoriesViewModel owner = this.owner;
        switch (kind) {
            case 0: {
                a5.e_2.V(result);
                yd.j1_2 flow = owner.mutableCategories;
                // Any failure, whatever its cause, replaces the category list with one fixed error
                // state that carries no details.
                CategoriesErrorState errorState = new CategoriesErrorState();
                // getClass throws NullPointerException if the flow is null, before the error state
                // is written.
                flow.getClass();
                flow.j(null, errorState);
                return unit;
            }
            case 1: {
                a5.e_2.V(result);
                yd.j1_2 flow = owner.mutableMovieLists;
                CategoriesErrorState errorState = new CategoriesErrorState();
                flow.getClass();
                flow.j(null, errorState);
                return unit;
            }
            case 2: {
                a5.e_2.V(result);
                yd.j1_2 flow = owner.mutableSeriesLists;
                CategoriesErrorState errorState = new CategoriesErrorState();
                flow.getClass();
                flow.j(null, errorState);
                return unit;
            }
            case 3: {
                a5.e_2.V(result);
                yd.j1_2 flow = owner.mutableCategories;
                CategoriesErrorState errorState = new CategoriesErrorState();
                flow.getClass();
                flow.j(null, errorState);
                return unit;
            }
            case 4: {
                a5.e_2.V(result);
                yd.j1_2 flow = owner.mutableMovieLists;
                CategoriesErrorState errorState = new CategoriesErrorState();
                flow.getClass();
                flow.j(null, errorState);
                return unit;
            }
            default: {
                a5.e_2.V(result);
                yd.j1_2 flow = owner.mutableSeriesLists;
                CategoriesErrorState errorState = new CategoriesErrorState();
                flow.getClass();
                flow.j(null, errorState);
                return unit;
            }
        }
    }
}
