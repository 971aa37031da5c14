/*
 * invoke casts its first argument to Composer, ignores the second, and passes metadata as the
 * first string and action1 as the second, with flags built from action3. The choice of composable
 * is fixed by action2 at construction, so one instance always replays the same one.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.settings.RecordingsScreenKt;

import friends.screens.FriendsScreensKt;

/**
 * Replays one of four composables that take two strings, chosen by action2: 0 is whatsNewItem, 1
 * RecordingsSectionHeader, 2 EmptyState, and any other value Avatar.
 */
public final class ComposableRouter implements kotlin.jvm.functions.Function2 {
    public final int action2;
    public final String metadata;
    public final String action1;
    public final int action3;

    /**
     * The constructor order differs from the field order: i becomes action3 (flags), i2 becomes
     * action2 (selector), str becomes metadata and str2 becomes action1. A new call site must
     * follow this order, or the strings or the selector end up in the wrong slots.
     */
    public ComposableRouter(int i, int i2, String str, String str2) {
        this.action2 = i2;
        this.metadata = str;
        this.action1 = str2;
        this.action3 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.action2;
        Composer composer = (Composer) obj;
        int changed = this.action3;
        String str = this.action1;
        String str2 = this.metadata;
        switch (i) {
            case 0:
                // OR-ing in the lowest bit forces the replayed call to recompose instead of
                // skipping; the same step runs in each branch.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MainTabsKt.whatsNewItem(str2, str, composer, iUpdateChangedFlags);
                break;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RecordingsScreenKt.RecordingsSectionHeader(str2, str, composer, iUpdateChangedFlags2);
                break;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FriendsScreensKt.EmptyState(str2, str, composer, iUpdateChangedFlags3);
                break;
            default:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FriendsScreensKt.Avatar(str2, str, composer, iUpdateChangedFlags4);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
