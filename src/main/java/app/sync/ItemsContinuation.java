/*
 * Keeps the use case, the step reached and the last resumed value for execute between suspensions.
 */
package app.sync;

import ra.c_2;

// Continuation state for ChannelCountUseCase.execute
public final class ItemsContinuation extends c_2 {

    public final ChannelCountUseCase channelCountUseCase;
    public Object result;
    public int label;

    public ItemsContinuation(ChannelCountUseCase channelCountUseCase, c_2 continuation) {
        super(continuation);
        this.channelCountUseCase = channelCountUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label's sign bit on resume, then calls execute again with a null first argument
        // and this object.
        this.label = this.label | Integer.MIN_VALUE;
        return this.channelCountUseCase.execute(null, this);
    }
}
