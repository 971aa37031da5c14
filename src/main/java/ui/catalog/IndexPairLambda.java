/*
 * Reports a drag move in a lazy list as a pair of integer indexes. invoke receives a scope, the
 * moved-from and moved-to LazyListItemInfo and a continuation. It builds a fresh instance carrying
 * the same action and mode, stores the two items on it and runs that instance's invokeSuspend at
 * once. invokeSuspend reads the stored items and calls the two-argument action with their indexes,
 * so those two fields are the only state handed from one method to the other.
 */
package ui.catalog;

import androidx.compose.foundation.lazy.LazyListItemInfo;

// Passes the indexes of the moved-from and moved-to items to the callback
public final class IndexPairLambda extends ra.i_2 implements ab.r_2 {
    /**
     * Two-argument callback that receives the from and to indexes; every copy made by invoke
     * shares it unchanged.
     */
    public final ab.p_2 action;
    /**
     * Branch selector copied into each new instance; every branch of both switches does the same
     * work, so its value does not change the outcome.
     */
    public final int function0;
    /**
     * Set only by invoke on the fresh copy before invokeSuspend reads it; it stays null on an
     * instance built straight from the constructor, where invokeSuspend would fail at getIndex.
     */
    public LazyListItemInfo fromItem;
    public LazyListItemInfo toItem;

    /**
     * The 4 passed to the superclass equals the number of arguments invoke receives.
     */
    public IndexPairLambda(ab.p_2 action, pa.c_2 continuation, int mode) {
        super(4, continuation);
        this.function0 = mode;
        this.action = action;
    }

    @Override
    public final Object invoke(Object scopeArg, Object fromArg, Object toArg, Object continuationArg) {
        int mode = this.function0;
        vd.a0_2 coroutineScope = (vd.a0_2) scopeArg;
        LazyListItemInfo from = (LazyListItemInfo) fromArg;
        LazyListItemInfo to = (LazyListItemInfo) toArg;
        pa.c_2 continuation = (pa.c_2) continuationArg;
        switch (mode) {
            case 0: {
                // A new instance per call keeps each drag event's items apart from other calls and
                // leaves this instance's own fields untouched.
                IndexPairLambda lambda = new IndexPairLambda(this.action, continuation, 0);
                lambda.fromItem = from;
                lambda.toItem = to;
                la.b0_2 unit = la.b0_2.a;
                // invokeSuspend runs synchronously here and its return value is ignored; invoke
                // returns the same constant it passed in.
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                IndexPairLambda lambda = new IndexPairLambda(this.action, continuation, 1);
                lambda.fromItem = from;
                lambda.toItem = to;
                la.b0_2 unit = la.b0_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                IndexPairLambda lambda = new IndexPairLambda(this.action, continuation, 2);
                lambda.fromItem = from;
                lambda.toItem = to;
                la.b0_2 unit = la.b0_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                IndexPairLambda lambda = new IndexPairLambda(this.action, continuation, 3);
                lambda.fromItem = from;
                lambda.toItem = to;
                la.b0_2 unit = la.b0_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                IndexPairLambda lambda = new IndexPairLambda(this.action, continuation, 4);
                lambda.fromItem = from;
                lambda.toItem = to;
                la.b0_2 unit = la.b0_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                // Any mode outside 0 to 4 yields a copy with mode 5, which reaches the default
                // branch of invokeSuspend.
                IndexPairLambda lambda = new IndexPairLambda(this.action, continuation, 5);
                lambda.fromItem = from;
                lambda.toItem = to;
                la.b0_2 unit = la.b0_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ab.p_2 action = this.action;
        switch (this.function0) {
            case 0: {
                qa.a_2 coroutineSingletons = qa.a_2.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                LazyListItemInfo from = this.fromItem;
                LazyListItemInfo to = this.toItem;
                // getIndex gives each item's position in the lazy list, boxed as an Integer before
                // it is passed to the action.
                Integer fromIndex = new Integer(from.getIndex());
                action.invoke(fromIndex, new Integer(to.getIndex()));
                return la.b0_2.a;
            }
            case 1: {
                qa.a_2 coroutineSingletons = qa.a_2.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                LazyListItemInfo from = this.fromItem;
                LazyListItemInfo to = this.toItem;
                Integer fromIndex = new Integer(from.getIndex());
                action.invoke(fromIndex, new Integer(to.getIndex()));
                return la.b0_2.a;
            }
            case 2: {
                qa.a_2 coroutineSingletons = qa.a_2.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                LazyListItemInfo from = this.fromItem;
                LazyListItemInfo to = this.toItem;
                Integer fromIndex = new Integer(from.getIndex());
                action.invoke(fromIndex, new Integer(to.getIndex()));
                return la.b0_2.a;
            }
            case 3: {
                qa.a_2 coroutineSingletons = qa.a_2.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                LazyListItemInfo from = this.fromItem;
                LazyListItemInfo to = this.toItem;
                Integer fromIndex = new Integer(from.getIndex());
                action.invoke(fromIndex, new Integer(to.getIndex()));
                return la.b0_2.a;
            }
            case 4: {
                qa.a_2 coroutineSingletons = qa.a_2.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                LazyListItemInfo from = this.fromItem;
                LazyListItemInfo to = this.toItem;
                Integer fromIndex = new Integer(from.getIndex());
                action.invoke(fromIndex, new Integer(to.getIndex()));
                return la.b0_2.a;
            }
            // Reached for mode 5 and any other value outside 0 to 4, and behaves like the numbered
            // cases.
            default: {
                qa.a_2 coroutineSingletons = qa.a_2.COROUTINE_SUSPENDED;
                a5.e_2.V(result);
                LazyListItemInfo from = this.fromItem;
                LazyListItemInfo to = this.toItem;
                Integer fromIndex = new Integer(from.getIndex());
                action.invoke(fromIndex, new Integer(to.getIndex()));
                return la.b0_2.a;
            }
        }
    }
}
