/*
 * Continuation frame for the suspend function fetchFriends. It keeps two MutableState references,
 * the last result and the resume label across suspensions.
 */
package friends.screens;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SharingStateContinuation extends ContinuationImpl {
    public MutableState pendingState;
    public Object result;
    public MutableState sharingState;
    public int label;

    public SharingStateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result, flag the resume and re-enter the suspend function.
        this.result = obj;
        // Example: label 1 becomes 1 | 0x80000000, which is -2147483647.
        this.label |= Integer.MIN_VALUE;
        return FriendsScreensKt.fetchFriends(null, null, null, this);
    }
}
