/*
 * Filters a list of items by a query string for one of two owners. invoke takes the list, the
 * query and a continuation, and builds a fresh instance bound to the same owner and variant. The
 * list goes into L$0 and the query into L$1, and invoke then runs invokeSuspend at once.
 * invokeSuspend returns the static filterByUser result of OfflineDownloadManager or
 * RecordingManager and has no suspension point of its own.
 */
package app.download;

import app.recording2.RecordingManager;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ItemsCoroutine extends SuspendLambda implements Function3 {
    public List L$0;
    public String L$1;
    // 0 filters through OfflineDownloadManager, any other variant through RecordingManager.
    public final int variant;
    /**
     * Must be an OfflineDownloadManager for variant 0 and a RecordingManager otherwise. It is only
     * cast and carried forward, since both filter calls are static, and a mismatch throws
     * ClassCastException in invoke.
     */
    public final Object $fieldProvider;

    public ItemsCoroutine(Object owner, Continuation continuation, int variant) {
        super(3, continuation);
        this.variant = variant;
        this.$fieldProvider = owner;
    }

    @Override
    public final Object invoke(Object items, Object query, Object completion) {
        int variant = this.variant;
        List list = (List) items;
        String str = (String) query;
        Continuation continuation = (Continuation) completion;
        switch (variant) {
            case 0:
                {
                    // A new instance per call keeps each list and query apart when several calls
                    // are in flight.
                    ItemsCoroutine itemsCoroutine = new ItemsCoroutine((OfflineDownloadManager) this.$fieldProvider, continuation, 0);
                    itemsCoroutine.L$0 = list;
                    itemsCoroutine.L$1 = str;
                    return itemsCoroutine.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    ItemsCoroutine itemsCoroutine2 = new ItemsCoroutine((RecordingManager) this.$fieldProvider, continuation, 1);
                    itemsCoroutine2.L$0 = list;
                    itemsCoroutine2.L$1 = str;
                    return itemsCoroutine2.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object value) {
        switch (this.variant) {
            case 0:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    a5.e_2.V(value);
                    List list = this.L$0;
                    // The query comes first in the argument order, then the list.
                    return OfflineDownloadManager.filterByUser(this.L$1, list);
                }
            default:
                {
                    CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    a5.e_2.V(value);
                    List list = this.L$0;
                    // Same order for RecordingManager: query first, then list.
                    return RecordingManager.filterByUser(this.L$1, list);
                }
        }
    }
}
