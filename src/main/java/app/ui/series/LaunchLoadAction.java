/*
 * Builds a click action that starts a coroutine in the stored scope. Each invoke creates a new
 * ShareActionLambda from the stored context, series and state and launches it without waiting, so
 * several clicks start several coroutines.
 */
package app.ui.series;

import android.content.Context;

import androidx.compose.runtime.State;

import app.account.ui.ShareActionLambda;
import app.model.Series;

public final class LaunchLoadAction implements kotlin.jvm.functions.Function0 {

    // Selects which call site this action was created for.
    public final int kind;

    public final kotlinx.coroutines.CoroutineScope scope;

    public final Context context;

    public final State state;

    public final Series holder;

    public LaunchLoadAction(kotlinx.coroutines.CoroutineScope scope, Context context, Series holder, State state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.context = context;
        this.state = state;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Both branches build and launch the same coroutine, so the value of kind does not change
        // the behaviour.
        switch (kind) {
            case 0:
                {
                    ShareActionLambda shareActionLambda = new ShareActionLambda(context, holder, state, null, 28);
                    // The context and start arguments are passed as null, and invoke returns Unit
                    // right away while the coroutine runs on its own.
                    kotlinx.coroutines.BuildersKt.launch(scope, null, null, shareActionLambda, 3);
                    break;
                }
            default:
                {
                    ShareActionLambda shareActionLambda2 = new ShareActionLambda(context, holder, state, null, 28);
                    kotlinx.coroutines.BuildersKt.launch(scope, null, null, shareActionLambda2, 3);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
