/*
 * Turns a pair of lazy-list item infos into a move callback: given a first and a second item, it
 * calls $onMove with their indexes when $enabled is true. Each invoke builds a fresh handler
 * holding the two infos in L$0 and L$1 and runs its body at once, so calls never share those
 * fields.
 */
package ui.channels;

import androidx.compose.foundation.lazy.LazyListItemInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.core.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class VisibleItemsChangeHandler extends SuspendLambda implements Function4<CoroutineScope, LazyListItemInfo, LazyListItemInfo, Continuation<? super Unit>, Object> {
    public LazyListItemInfo L$0;
    public LazyListItemInfo L$1;
    public final boolean $enabled;
    public final Function2<Integer, Integer, Unit> $onMove;

    public VisibleItemsChangeHandler(boolean z, Function2<Integer, Integer, Unit> function2, Continuation continuation) {
        super(4, continuation);
        this.$enabled = z;
        this.$onMove = function2;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, LazyListItemInfo lazyListItemInfo, LazyListItemInfo lazyListItemInfo2, Continuation<? super Unit> continuation) {
        // A new instance per call leaves this object's L$0 and L$1 untouched, so one handler can
        // be invoked many times.
        VisibleItemsChangeHandler visibleItemsChangeHandler = new VisibleItemsChangeHandler(this.$enabled, this.$onMove, continuation);
        visibleItemsChangeHandler.L$0 = lazyListItemInfo;
        visibleItemsChangeHandler.L$1 = lazyListItemInfo2;
        visibleItemsChangeHandler.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwIfFailure(obj);
        LazyListItemInfo lazyListItemInfo = this.L$0;
        LazyListItemInfo lazyListItemInfo2 = this.L$1;
        if (this.$enabled) {
            // Only the indexes are passed on: infos for indexes 3 and 5 produce onMove(3, 5), and
            // with $enabled false nothing is called.
            this.$onMove.invoke(new Integer(lazyListItemInfo.getIndex()), new Integer(lazyListItemInfo2.getIndex()));
        }
        return Unit.INSTANCE;
    }
}
