/*
 * Handles a switch change for one of four sharing flags. The case chosen by caseIndex casts the
 * argument to Boolean and writes it into the shared MutableState so the UI shows it at once. It
 * then launches a coroutine in the given scope that runs ToggleFlagLambda with the matching index
 * 0 to 3, the ConnectionCounter and the new value. invoke returns Unit without waiting for that
 * coroutine.
 */
package friends.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import app.sync.ConnectionCounter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleSharingHandler implements Function1<Object, Unit> {
    /**
     * Values 0, 1 and 2 select flag indices 0 to 2. Every other value falls to the default and
     * uses index 3.
     */
    public final int caseIndex;
    public final CoroutineScope scope;
    /**
     * This receives the new value before the launch, so the switch shows its new position while
     * the update is still running.
     */
    public final MutableState state;
    public final ConnectionCounter store;

    public ToggleSharingHandler(CoroutineScope coroutineScope, MutableState mutableState, ConnectionCounter connectionCounter, int i) {
        this.caseIndex = i;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.store = connectionCounter;
    }

    @Override
    public final Unit invoke(Object obj) {
        // Each case stores the new switch value and launches the matching update.
        Boolean bool;
        switch (this.caseIndex) {
            case 0:
                // A null argument throws NullPointerException at booleanValue, and a non-Boolean
                // throws ClassCastException. Both happen before the state or the scope is touched.
                bool = (Boolean) obj;
                boolean booleanValue = bool.booleanValue();
                int i = FriendsScreensKt.noFlags;
                this.state.setValue(bool);
                // EmptyCoroutineContext adds nothing, so the coroutine runs in the scope's own
                // context, and cancelling the scope cancels the update.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> new ToggleFlagLambda(0, this.store, booleanValue).invoke((Continuation) c));
                return Unit.INSTANCE;
            case 1:
                bool = (Boolean) obj;
                boolean booleanValue2 = bool.booleanValue();
                int i2 = FriendsScreensKt.noFlags;
                this.state.setValue(bool);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> new ToggleFlagLambda(1, this.store, booleanValue2).invoke((Continuation) c));
                return Unit.INSTANCE;
            case 2:
                bool = (Boolean) obj;
                boolean booleanValue3 = bool.booleanValue();
                int i3 = FriendsScreensKt.noFlags;
                this.state.setValue(bool);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> new ToggleFlagLambda(2, this.store, booleanValue3).invoke((Continuation) c));
                return Unit.INSTANCE;
            default:
                bool = (Boolean) obj;
                boolean booleanValue4 = bool.booleanValue();
                int i4 = FriendsScreensKt.noFlags;
                this.state.setValue(bool);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> new ToggleFlagLambda(3, this.store, booleanValue4).invoke((Continuation) c));
                return Unit.INSTANCE;
        }
    }
}
