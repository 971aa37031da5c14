/*
 * Starts a share coroutine in the captured scope for one movie, passing the context and share
 * state it holds. Both type branches launch the same ShareActionLambda with the same arguments.
 */
package app.ui.movies;

import android.content.Context;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import app.account.ui.ShareActionLambda;
import app.model.Movie;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class LaunchShareAction implements Function0 {
    public final int type;
    public final CoroutineScope scope;
    public final Context context;
    public final Movie movie;
    public final State shareState;

    public LaunchShareAction(CoroutineScope scope, Context context, Movie movie, State shareState, int type) {
        this.type = type;
        this.scope = scope;
        this.context = context;
        this.movie = movie;
        this.shareState = shareState;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // launch returns without waiting for the coroutine, so invoke completes before the
                // sharing work does. The returned Job is not kept.
                BuildersKt.launch(this.scope, null, null, new ShareActionLambda(this.context, this.movie, this.shareState, null, 23), 3);
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(this.scope, null, null, new ShareActionLambda(this.context, this.movie, this.shareState, null, 23), 3);
                return Unit.INSTANCE;
        }
    }
}
