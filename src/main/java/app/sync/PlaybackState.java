/*
 * State for findMatch between suspensions: the source it runs on, slots for a key, a SetStore, an
 * index and a value, plus the step and resumed value.
 */
package app.sync;

import ra.c_2;

// Continuation state for CachedMatchSource.findMatch
public final class PlaybackState extends c_2 {

    public String key;
    public SetStore store;
    public int index;
    public String value;
    public final CachedMatchSource source;
    public Object result;
    public int label;

    public PlaybackState(CachedMatchSource source, c_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resume the sign bit is set and findMatch is re-entered with null, null and 0 before
        // this object.
        this.label = this.label | Integer.MIN_VALUE;
        return this.source.findMatch(null, null, 0, this);
    }
}
