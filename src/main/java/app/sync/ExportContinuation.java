/*
 * Resume state for CachedMatchSource.fetchMatches, keeping a key, a value, a timestamp and the
 * source across suspensions. On resume it flags label's top bit and calls fetchMatches with this
 * object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExportContinuation extends ContinuationImpl {

    public final CachedMatchSource source;

    public ExportContinuation(CachedMatchSource source, ContinuationImpl $completion) {
        super($completion);
        this.source = source;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.source.fetchMatches(null, null, 0, this);
    }

    public int label; public String key; public CachedMatchSource cachedSource; public String value; public long timestamp;
}
