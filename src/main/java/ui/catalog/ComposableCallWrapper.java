/*
 * Captures every argument of one CustomListDetailScreen call so the Compose runtime can replay
 * that call, as a two-argument function of a Composer and an Integer, when the call's scope
 * restarts. The constructor stores the arguments, and invoke passes them back together with the
 * supplied Composer, then returns b0_2.a.
 */
package ui.catalog;

import ab.a_2;
import ab.l_2;
import ab.p_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.catalog.CategoryOrderViewModel;
import app.sync.DocumentWriter;
import la.b0_2;

/** Re-invokes {@link CustomListDetailScreen} with its captured arguments when its scope is restarted. */
public final class ComposableCallWrapper implements p_2 {
    /**
     * Picks the branch in invoke; both branches make the identical call, so any value behaves the
     * same.
     */
    public final int classId;
    public final l_2 $onChange;
    public final a_2 $onAction;
    public final String $label;
    public final Modifier $modifier;
    public final CategoryOrderViewModel $state;
    public final l_2 $onSubmit;
    public final DocumentWriter $theme;
    /**
     * Change flags of the original call, reused unchanged on every replay.
     */
    public final int $$changed;

    /**
     * valueCallback becomes $onChange and valueCallback1 becomes $onSubmit, and they are passed on
     * to the screen in that order.
     */
    public ComposableCallWrapper(String label, a_2 onAction, l_2 valueCallback, l_2 valueCallback1, Modifier modifier, CategoryOrderViewModel state, DocumentWriter documentWriter, int changed, int classId) {
        this.classId = classId;
        $label = label;
        $onAction = onAction;
        $onChange = valueCallback;
        $onSubmit = valueCallback1;
        $modifier = modifier;
        $state = state;
        $theme = documentWriter;
        $$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both variants make the same call.
        switch (classId) {
            case 0:
                Composer composer = (Composer) obj;
                Integer number = (Integer) obj2;
                number.intValue();
                // Bit 0 is forced on before updateChangedFlags, so stored flags of 6 are sent as 7
                // on replay.
                CustomListDetailScreen.CustomListDetailScreen($label, $onAction, $onChange, $onSubmit, $modifier, $state, $theme, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                return b0_2.a;
            default:
                Composer composer2 = (Composer) obj;
                Integer number2 = (Integer) obj2;
                number2.intValue();
                CustomListDetailScreen.CustomListDetailScreen($label, $onAction, $onChange, $onSubmit, $modifier, $state, $theme, composer2, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                return b0_2.a;
        }
    }
}
