/*
 * One-shot suspend body: when animate is true and currentTab is not TV, it hides the view through
 * setVisibleState, resets homeState to LibraryFilter.ALL and reports MainTab.TV through
 * onTabChange; otherwise it does nothing. It has no suspension point, so invoke runs it to the end
 * on the calling thread and returns Unit.
 */
package app.ui.main;

import androidx.compose.runtime.MutableState;

import app.core.ResultUtils;

public final class TabSwitchEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {

    public final boolean animate;
    public final MainTab currentTab;
    public final kotlin.jvm.functions.Function1 onTabChange;
    public final MutableState state;
    public final MutableState homeState;

    /**
     * The arity 2 given to super matches the CoroutineScope and Continuation that invoke receives.
     */
    public TabSwitchEffect(boolean z, MainTab mainTab, kotlin.jvm.functions.Function1 onTabChange, MutableState mutableState, MutableState homeState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.animate = z;
        this.currentTab = mainTab;
        this.onTabChange = onTabChange;
        this.state = mutableState;
        this.homeState = homeState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies the captured fields into a fresh instance bound to the new continuation, so each
        // launch gets its own state.
        return new TabSwitchEffect(this.animate, this.currentTab, this.onTabChange, this.state, this.homeState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is only cast for create; the body never uses it.
        TabSwitchEffect effect = (TabSwitchEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value holds a failure, this rethrows it before any state is touched.
        ResultUtils.throwOnFailure(obj);
        // Example: animate true with currentTab HOME switches to TV; with currentTab TV nothing
        // runs, so TV is not reported a second time.
        if (this.animate && this.currentTab != MainTab.TV) {
            // Order matters: the view is hidden first, then the filter is reset to the catalog (ALL), and only
            // then is TV reported.
            MainTabsKt.setVisibleState(this.state, false);
            this.homeState.setValue(LibraryFilter.ALL);
            this.onTabChange.invoke(MainTab.TV);
        }
        return kotlin.Unit.INSTANCE;
    }
}
