/*
 * Resume state for EpgCache.loadParsedMap, keeping an error holder and a cache reference across
 * suspensions. On resume it sets label's top bit and calls loadParsedMap with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollContinuation extends ContinuationImpl {

    public final EpgCache cache;

    public PollContinuation(EpgCache cache, ContinuationImpl $completion) {
        super($completion);
        this.cache = cache;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.cache.loadParsedMap(this);
    }

    public int label; public ee.a_2 errorHolder; public EpgCache lastCache;
}
