/*
 * Turns a grid reorder event into a call to an index-based move callback: given the dragged item
 * and the item it lands on, it calls onMove with their two grid indices. invoke builds a fresh
 * instance that carries the same callback, stores the two LazyGridItemInfo values on it and runs
 * invokeSuspend at once. Each event therefore gets its own object, and only $onMove is shared
 * between them. The variant number is copied to the new instance, but every branch in both methods
 * does the same work, so it changes no result.
 */
package ui.catalog;

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;

import app.core.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

public final class GridItemMoveAction extends SuspendLambda implements Function4 {
    /**
     * invoke sets this on the fresh instance before invokeSuspend runs. invokeSuspend calls
     * getIndex() on it, so it must be non-null by then; the same holds for toItem.
     */
    public LazyGridItemInfo fromItem;
    public LazyGridItemInfo toItem;
    /**
     * Selects a switch branch in invoke and invokeSuspend. Values 0 to 3 are passed on unchanged,
     * and any other value becomes 4 in the new instance.
     */
    public final int variant;
    public final Function2 $onMove;

    public GridItemMoveAction(Function2 onMove, Continuation continuation, int variant) {
        super(4, continuation);
        this.variant = variant;
        this.$onMove = onMove;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scope, Object from, Object to, Object completion) {
        int variant = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        LazyGridItemInfo fromInfo = (LazyGridItemInfo) from;
        LazyGridItemInfo toInfo = (LazyGridItemInfo) to;
        Continuation continuation = (Continuation) completion;
        switch (variant) {
            case 0: {
                GridItemMoveAction action = new GridItemMoveAction(this.$onMove, continuation, 0);
                action.fromItem = fromInfo;
                action.toItem = toInfo;
                return action.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                GridItemMoveAction action = new GridItemMoveAction(this.$onMove, continuation, 1);
                action.fromItem = fromInfo;
                action.toItem = toInfo;
                return action.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                GridItemMoveAction action = new GridItemMoveAction(this.$onMove, continuation, 2);
                action.fromItem = fromInfo;
                action.toItem = toInfo;
                return action.invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                GridItemMoveAction action = new GridItemMoveAction(this.$onMove, continuation, 3);
                action.fromItem = fromInfo;
                action.toItem = toInfo;
                return action.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                GridItemMoveAction action = new GridItemMoveAction(this.$onMove, continuation, 4);
                action.fromItem = fromInfo;
                action.toItem = toInfo;
                return action.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                LazyGridItemInfo fromInfo = this.fromItem;
                LazyGridItemInfo toInfo = this.toItem;
                // The indices are boxed as Integer because Function2 takes Object arguments. The
                // source index comes first and the target index second.
                this.$onMove.invoke(new Integer(fromInfo.getIndex()), new Integer(toInfo.getIndex()));
                return unit;
            }
            case 1: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                LazyGridItemInfo fromInfo = this.fromItem;
                LazyGridItemInfo toInfo = this.toItem;
                this.$onMove.invoke(new Integer(fromInfo.getIndex()), new Integer(toInfo.getIndex()));
                return unit;
            }
            case 2: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                LazyGridItemInfo fromInfo = this.fromItem;
                LazyGridItemInfo toInfo = this.toItem;
                this.$onMove.invoke(new Integer(fromInfo.getIndex()), new Integer(toInfo.getIndex()));
                return unit;
            }
            case 3: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                LazyGridItemInfo fromInfo = this.fromItem;
                LazyGridItemInfo toInfo = this.toItem;
                this.$onMove.invoke(new Integer(fromInfo.getIndex()), new Integer(toInfo.getIndex()));
                return unit;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                LazyGridItemInfo fromInfo = this.fromItem;
                LazyGridItemInfo toInfo = this.toItem;
                this.$onMove.invoke(new Integer(fromInfo.getIndex()), new Integer(toInfo.getIndex()));
                return unit;
            }
        }
    }
}
