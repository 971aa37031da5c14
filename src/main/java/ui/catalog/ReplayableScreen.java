/*
 * Re-enters one of three empty-state composables with captured arguments, which is the shape
 * Compose uses to restart a scope on recomposition. Variant 0 calls
 * AvisosScreenKt.EmptyAvisosState, 1 calls CustomListDetailScreen.EmptyListState, and any other
 * value calls WatchedContentScreen.emptyWatchedState. Each gets the same title, description, icon
 * and modifier.
 */
package ui.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ReplayableScreen implements kotlin.jvm.functions.Function2 {
    public final int variant;

    public final Modifier modifier;
    public final String title;
    public final String description;
    public final ImageVector icon;

    /**
     * Change flags from the first call, replayed on each invoke.
     */
    public final int changedFlags;

    public ReplayableScreen(String str, String str2, ImageVector imageVector, Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.title = str;
        this.description = str2;
        this.icon = imageVector;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Modifier modifier = this.modifier;
                int $changed = this.changedFlags;
                ((Integer) obj2).getClass();
                // Setting bit 0 forces the callee to run rather than skip. For example, stored
                // flags 6 become 7 before updateChangedFlags rewrites them for the new call.
                int $dirty = $changed | 1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($dirty);
                // The composer arrives as the first argument; the Integer argument is only cast,
                // and its value is never used.
                AvisosScreenKt.EmptyAvisosState(this.title, this.description, this.icon, modifier, (Composer) obj, updateChangedFlags);
                break;
            }
            case 1: {
                Modifier modifier2 = this.modifier;
                int $changed2 = this.changedFlags;
                ((Integer) obj2).getClass();
                int $dirty2 = $changed2 | 1;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags($dirty2);
                CustomListDetailScreen.EmptyListState(this.title, this.description, this.icon, modifier2, (Composer) obj, updateChangedFlags2);
                break;
            }
            default: {
                Modifier modifier3 = this.modifier;
                int $changed3 = this.changedFlags;
                ((Integer) obj2).getClass();
                int $dirty3 = $changed3 | 1;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags($dirty3);
                WatchedContentScreen.emptyWatchedState(this.title, this.description, this.icon, modifier3, (Composer) obj, updateChangedFlags3);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
