/*
 * Resume state for EpgCache.fetchEpg, saving a key and a page number across suspensions.
 * invokeSuspend flags label's top bit and re-enters fetchEpg with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyContinuation extends ContinuationImpl {

    public final EpgCache cache;

    public KeyContinuation(EpgCache cache, ContinuationImpl $completion) {
        super($completion);
        this.cache = cache;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.cache.fetchEpg(null, null, 0, this);
    }

    public int label; public String key; public int page;
}
