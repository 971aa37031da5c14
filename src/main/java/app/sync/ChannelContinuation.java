/*
 * Keeps the runner, the step reached and the last resumed value for reconcileConfig between
 * suspensions.
 */
package app.sync;

import ra.c_2;

// Continuation state for ConfigSyncRunner.reconcileConfig
public final class ChannelContinuation extends c_2 {

    public final ConfigSyncRunner runner;
    public Object result;
    public int label;

    public ChannelContinuation(ConfigSyncRunner runner, c_2 continuation) {
        super(continuation);
        this.runner = runner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Each resume stores the value, flags label's sign bit, then re-enters reconcileConfig
        // with null for its first argument.
        this.label = this.label | Integer.MIN_VALUE;
        return this.runner.reconcileConfig(null, this);
    }
}
