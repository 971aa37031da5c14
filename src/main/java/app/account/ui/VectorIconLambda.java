/*
 * Captures every argument of an account item composable so that Compose can call it again when its
 * recompose scope is invalidated. invoke ignores the incoming int and rebuilds the changed flags
 * from the stored value.
 */
package app.account.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VectorIconLambda implements Function2 {
    /**
     * Changed flags from the first call, reused and adjusted on each restart.
     */
    public final int $$changed;
    /**
     * Defaults mask from the first call. It is passed on unchanged, so parameters that took
     * defaults keep them.
     */
    public final int $$default;
    public final long background;
    public final Function0 content;
    public final boolean enabled;
    public final String label;
    public final ImageVector imageVector;
    public final long tint;

    public VectorIconLambda(ImageVector imageVector, String label, long tint, long background, boolean enabled, Function0 content, int changed, int param) {
        this.imageVector = imageVector;
        this.label = label;
        this.tint = tint;
        this.background = background;
        this.enabled = enabled;
        this.content = content;
        this.$$changed = changed;
        this.$$default = param;
    }

    // Restarts the account item composable with the captured arguments.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit on the stored flags before updateChangedFlags adjusts them, then
        // calls accountItem with the captured values.
        AccountComposables.accountItem(imageVector, label, tint, background, enabled, content, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
        return Unit.INSTANCE;
    }
}
