/*
 * One Function0 class that serves several unrelated click handlers. The constructor used sets id
 * and stores its arguments in the shared first to fourth and state fields, and invoke switches on
 * id to cast them back. Which field holds which argument differs between constructors, so each
 * constructor must stay in step with its invoke branch.
 */
package app.ui.common;

import android.content.Context;

import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import app.sync.CatalogHolder;
import app.sync.ConnectionCounter;
import app.sync.ProviderSyncRepository;
import app.sync.SessionResolver;
import app.ui.player.CastScreenKt;
import friends.screens.SaveUsernameAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

public final class RatingStateAction implements Function0 {
    // Selects which of the captured actions invoke() runs; set by the constructor used.
    public final int id;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final MutableState state;

    /**
     * Slider seek handler: first is the slider fraction, third the duration, second the Context,
     * and fourth the position state that receives the result.
     */
    public RatingStateAction(MutableFloatState mutableFloatState, MutableLongState mutableLongState, Context context, MutableLongState mutableLongState2, MutableState mutableState) {
        this.id = 1;
        this.first = mutableFloatState;
        this.third = mutableLongState;
        this.second = context;
        this.fourth = mutableLongState2;
        this.state = mutableState;
    }

    /**
     * Edit toggle: state is the edit flag, and the other four states are passed to toggleEditing
     * as shown in invoke.
     */
    public RatingStateAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.id = 2;
        this.state = mutableState;
        this.first = mutableState2;
        this.second = mutableState3;
        this.third = mutableState4;
        this.fourth = mutableState5;
    }

    /**
     * Username save handler; it falls to invoke's default branch because id 4 has no case of its
     * own.
     */
    public RatingStateAction(CoroutineScope coroutineScope, ConnectionCounter connectionCounter, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.id = 4;
        this.first = coroutineScope;
        this.second = connectionCounter;
        this.state = mutableState;
        this.third = mutableState2;
        this.fourth = mutableState3;
    }

    public RatingStateAction(CoroutineScope coroutineScope, MutableState mutableState, Function1 valueCallback, CatalogHolder catalogHolder, ProviderSyncRepository providerSyncRepository) {
        this.id = 3;
        this.first = coroutineScope;
        this.state = mutableState;
        this.second = valueCallback;
        this.third = catalogHolder;
        this.fourth = providerSyncRepository;
    }

    public RatingStateAction(CoroutineScope coroutineScope, SessionResolver sessionResolver, String str, MutableState mutableState, MutableState mutableState2) {
        this.id = 0;
        this.first = coroutineScope;
        this.second = sessionResolver;
        this.third = str;
        this.state = mutableState;
        this.fourth = mutableState2;
    }

    /**
     * Entering edit mode copies both values into the saved states and clears the live ones;
     * leaving it copies the saved values back, and the flag is flipped last. Example: flag false
     * and username "abc" leaves saved "abc", username "" and flag true; a second call restores
     * "abc", sets the flag false and keeps the saved copies.
     */
    private static void toggleEditing(MutableState usernameState, MutableState resultState, MutableState usernameSavedState, MutableState resultSavedState, MutableState editState) {
        if (!((Boolean) editState.getValue()).booleanValue()) {
            usernameSavedState.setValue(usernameState.getValue());
            resultSavedState.setValue(resultState.getValue());
            usernameState.setValue("");
            resultState.setValue("");
        } else {
            usernameState.setValue(usernameSavedState.getValue());
            resultState.setValue(resultSavedState.getValue());
        }
        editState.setValue(Boolean.valueOf(!((Boolean) editState.getValue()).booleanValue()));
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // The body of case 0 stands in RatingStateActionOtherKinds.java.
                return Unit.INSTANCE;
            case 1:
                FloatState sliderState = (MutableFloatState) this.first;
                LongState durationMs = (MutableLongState) this.third;
                Context context = (Context) this.second;
                // The slider fraction times the duration is truncated to a long and clamped to
                // 0..duration, e.g. 0.5 × 120000 gives 60000, while 1.2 × 120000 is clamped to
                // 120000; coerceIn throws if the duration is negative.
                long position = RangesKt.coerceIn((long) (sliderState.getFloatValue() * durationMs.getLongValue()), 0L, durationMs.getLongValue());
                RemoteMediaClient castController = CastScreenKt.getCastSession(context);
                // Without an active cast session no seek happens, yet the position state and the
                // flag below are still updated.
                if (castController != null) {
                    castController.seek(position);
                }
                ((MutableLongState) this.fourth).setLongValue(position);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                // first and third are the live states and second and fourth their saved copies,
                // matching toggleEditing's parameter order.
                toggleEditing((MutableState) this.first, (MutableState) this.third, (MutableState) this.second, (MutableState) this.fourth, this.state);
                return Unit.INSTANCE;
            case 3:
                // The body of case 3 stands in RatingStateActionOtherKinds.java.
                return Unit.INSTANCE;
            default:
                // Any id not matched above, including 4, lands here; launch starts the coroutine
                // on the captured scope and returns at once, so invoke does not wait for
                // SaveUsernameAction to finish.
                kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.first, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> new SaveUsernameAction((ConnectionCounter) this.second, this.state, (MutableState) this.third, (MutableState) this.fourth, 1).run((kotlin.coroutines.Continuation) continuation));
                return Unit.INSTANCE;
        }
    }
}
