/*
 * Restart lambda that forwards a captured title, two actions, an enabled flag and changed flags to
 * one of two header composables. The constructor used fixes the target: the String-first
 * constructor sets kind 0 for FavoritesComponents.CatalogSubpageHeader, and the boolean-first one
 * sets kind 1 for DownloadsScreenKt.DownloadsHeader. Both calls receive their arguments in the
 * same order.
 */
package app.favorites.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.settings.DownloadsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Thin composable wrapper that forwards its captured arguments to a header composable. */
public final class ComposableWrapper implements Function2 {
    /**
     * Set only inside the constructors and never passed in; any value other than 0 reaches the
     * DownloadsHeader branch.
     */
    public final int kind;
    public final String text;
    public final Function0 onClick;
    public final boolean enabled;
    public final Function0 trailing;
    public final int changedFlags;

    public ComposableWrapper(String text, Function0 onClick, boolean enabled, Function0 trailing, int changedFlags) {
        this.kind = 0;
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg, Object changed) {
        switch (this.kind) {
            case 0:
                // The changed argument is only cast and checked, so a non-Integer or null value
                // throws before the header is drawn.
                Composer composer = (Composer) arg;
                ((Integer) changed).getClass();
                // Bit 0 is ORed in so the header is recomposed rather than skipped on restart.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 action = this.onClick;
                Function0 action2 = this.trailing;
                FavoritesComponents.CatalogSubpageHeader(updateChangedFlags, action, action2, composer, this.text, this.enabled);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) arg;
                ((Integer) changed).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 action3 = this.onClick;
                Function0 action4 = this.trailing;
                DownloadsScreenKt.DownloadsHeader(updateChangedFlags2, action3, action4, composer2, this.text, this.enabled);
                return Unit.INSTANCE;
        }
    }

    /**
     * Same fields as the other constructor but kind 1; the two constructors are told apart only by
     * their parameter order.
     */
    public ComposableWrapper(boolean enabled, Function0 onClick, Function0 trailing, String text, int changedFlags) {
        this.kind = 1;
        this.enabled = enabled;
        this.onClick = onClick;
        this.trailing = trailing;
        this.text = text;
        this.changedFlags = changedFlags;
    }
}
