package ui.genres;

import androidx.compose.foundation.lazy.LazyListState;

import app.account.ui.ShareActionLambda;

/** Continuation for the suspending ShareActionLambda.centerItem call. */
public final class GenresLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LazyListState listState;
    public int stateIndex;
    public Object result;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before re-entering centerItem so the resumed call can read the value the
        // suspension produced.
        this.result = result;
        // mark as resumed so the suspend function continues its state machine
        labelBits |= 0x80000000;
        return ShareActionLambda.centerItem(null, 0, this);
    }

    public GenresLoadContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
