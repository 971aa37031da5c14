/*
 * Replays one of ten composables that each take a single no-argument callback, chosen by action2:
 * 0 whatsNewDialog, 1 MoreCategoriesButton, 2 TopBarActions, 3 moreCategoriesButton, 4
 * filterContent, 5 addProviderSheet, 6 NotificationSettingsScreen, 7 PermissionWarning, 8
 * stremioSettingsScreen, and any other value VideoPlayerSettingsScreen. Every branch passes the
 * same stored callback and flags built from action1, so the Composer given as the first argument
 * is the only input that changes between calls. The second argument is ignored.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.movies.MoviesScreenKt;

import app.ui.player.PlayerOverlayKt;

import app.ui.series.SeriesScreen;

import app.ui.settings.CatalogFilter;
import app.ui.settings.IptvSourcesUiKt;
import app.ui.settings.NotificationSettingsKt;
import app.ui.settings.StremioSettingsKt;
import app.ui.settings.VideoPlayerSettingsScreenKt;

public final class ComposableDispatcher implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the target composable; values outside 0 to 8, negatives included, fall to the
     * default branch.
     */
    public final int action2;
    /**
     * Forwarded unchanged to whichever composable is chosen.
     */
    public final kotlin.jvm.functions.Function0 metadata;
    /**
     * Changed-flags word from the first call, reused on every replay.
     */
    public final int action1;

    /**
     * The first int becomes action1 (flags) and the second becomes action2 (selector), so swapping
     * them makes the replay call a different screen.
     */
    public ComposableDispatcher(int i, int i2, kotlin.jvm.functions.Function0 callback) {
        this.action2 = i2;
        this.metadata = callback;
        this.action1 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.action2;
        Composer composer = (Composer) obj;
        kotlin.jvm.functions.Function0 callback = this.metadata;
        switch (i) {
            case 0:
                // Setting the lowest bit, which Compose reads as the force flag, before
                // updateChangedFlags makes the replayed call recompose instead of skipping; every
                // branch repeats this step.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.action1 | 1);
                MainTabsKt.whatsNewDialog(callback, composer, iUpdateChangedFlags);
                break;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.action1 | 1);
                MoviesScreenKt.MoreCategoriesButton(callback, composer, iUpdateChangedFlags2);
                break;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.action1 | 1);
                PlayerOverlayKt.TopBarActions(callback, composer, iUpdateChangedFlags3);
                break;
            case 3:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.action1 | 1);
                SeriesScreen.moreCategoriesButton(callback, composer, iUpdateChangedFlags4);
                break;
            case 4:
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.action1 | 1);
                CatalogFilter.filterContent(callback, composer, iUpdateChangedFlags5);
                break;
            case 5:
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.action1 | 1);
                IptvSourcesUiKt.addProviderSheet(callback, composer, iUpdateChangedFlags6);
                break;
            case 6:
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.action1 | 1);
                NotificationSettingsKt.NotificationSettingsScreen(callback, composer, iUpdateChangedFlags7);
                break;
            case 7:
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.action1 | 1);
                NotificationSettingsKt.PermissionWarning(callback, composer, iUpdateChangedFlags8);
                break;
            case 8:
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.action1 | 1);
                StremioSettingsKt.stremioSettingsScreen(callback, composer, iUpdateChangedFlags9);
                break;
            // Catches 9 and any other selector value, so an unexpected number opens the video
            // player settings.
            default:
                int iUpdateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.action1 | 1);
                VideoPlayerSettingsScreenKt.VideoPlayerSettingsScreen(callback, composer, iUpdateChangedFlags10);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
