/*
 * Keeps the hidden-channel sync object, the step reached and the resumed value for
 * pushHiddenChannels between suspensions.
 */
package app.sync;

import ra.c_2;

// Continuation state for HiddenChannelSync.pushHiddenChannels
public final class RefreshContinuation2 extends c_2 {

    public final HiddenChannelSync hiddenChannelSync;
    public Object result;
    public int label;

    public RefreshContinuation2(HiddenChannelSync hiddenChannelSync, c_2 continuation) {
        super(continuation);
        this.hiddenChannelSync = hiddenChannelSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label's sign bit on resume, then re-enters pushHiddenChannels with only this
        // object.
        this.label = this.label | Integer.MIN_VALUE;
        return this.hiddenChannelSync.pushHiddenChannels(this);
    }
}
