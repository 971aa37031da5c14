/*
 * Wraps a button action that starts a background sync coroutine in one of two forms, chosen by the
 * constructor that ran. The first constructor stores a SyncManager, preferences, a snackbar host
 * and a float progress state, and sets mode 0. The second stores a ContentSync, a callback and
 * plain states, and sets mode 1. invoke reads the mode, casts the shared Object fields back to the
 * types that constructor stored, and launches a SyncTask in the captured scope. It returns Unit at
 * once without waiting for the task to finish.
 */
package app.account.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import app.favorites.ui.SyncFavoritesDialogKt;
import app.sync.ContentSync;
import app.sync.SyncManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineActionLambda implements Function0 {
    public final Context context;
    public final MutableState loading;
    public final CoroutineScope scope;
    /**
     * Holds SharedPreferences in mode 0 and a Function0 in mode 1, so it is typed as Object and
     * cast back in invoke.
     */
    public final Object callback;
    // 0 launches the SyncManager task, 1 the ContentSync task.
    public final int mode;
    public final MutableState errorState;
    /**
     * Holds a SnackbarHostState in mode 0 and a MutableState in mode 1.
     */
    public final Object snackbarState;
    public final MutableState successState;
    /**
     * In mode 0 this holds a MutableFloatState, which invoke casts back before passing it on.
     */
    public final MutableState progress;
    /**
     * Holds the SyncManager in mode 0 and the ContentSync in mode 1. Only the constructors set
     * mode, so the casts in invoke always match the stored type.
     */
    public final Object repository;

    public CoroutineActionLambda(CoroutineScope coroutineScope, SyncManager syncManager, SharedPreferences sharedPreferences, SnackbarHostState snackbarHostState, Context context, MutableState mutableState, MutableFloatState mutableFloatState, MutableState mutableState2, MutableState mutableState3) {
        this.mode = 0;
        this.scope = coroutineScope;
        this.repository = syncManager;
        this.callback = sharedPreferences;
        this.snackbarState = snackbarHostState;
        this.context = context;
        this.loading = mutableState;
        this.progress = mutableFloatState;
        this.errorState = mutableState2;
        this.successState = mutableState3;
    }

    public CoroutineActionLambda(CoroutineScope coroutineScope, MutableState mutableState, ContentSync contentSync, Context context, Function0 action, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.mode = 1;
        this.scope = coroutineScope;
        this.loading = mutableState;
        this.repository = contentSync;
        this.context = context;
        this.callback = action;
        this.errorState = mutableState2;
        this.successState = mutableState3;
        this.snackbarState = mutableState4;
        this.progress = mutableState5;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.errorState;
        Object snackbar = this.snackbarState;
        MutableState mutableState3 = this.loading;
        Object obj = this.repository;
        CoroutineScope coroutineScope = this.scope;
        switch (i) {
            case 0:
                // An empty context and default start run the task in the scope's own context,
                // scheduled at once. Loading is passed through unchanged here, unlike mode 1.
                kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SyncTask((SyncManager) obj, (SharedPreferences) this.callback, (SnackbarHostState) snackbar, this.context, mutableState3, (MutableFloatState) this.progress, this.errorState, this.successState, null));
                return unit;
            default:
                int i2 = SyncFavoritesDialogKt.DefaultIndex;
                // Mode 1 sets loading to true before launching, so the busy state shows even
                // before the task starts running.
                mutableState3.setValue(Boolean.TRUE);
                // The argument order differs from mode 0: the snackbar field goes in as a
                // MutableState, and loading is passed last.
                kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SyncTask((ContentSync) obj, this.context, (Function0) this.callback, mutableState, this.successState, (MutableState) snackbar, this.progress, mutableState3, null));
                return unit;
        }
    }
}
