/*
 * Composable content for a dialog button whose click runs onClick and then onLongClick, in that
 * order. The two actions are combined in a remembered SequentialAction. The button has a
 * transparent container, the theme's primary colour for its content, and the shared
 * snackbarActionLambda as its label.
 */
package app.ui.common;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

public final class IptvSourceButtonContent implements ab.p_2 {
    public final ab.a_2 onClick;
    public final ab.a_2 onLongClick;

    public IptvSourceButtonContent(ab.a_2 action, ab.a_2 action2) {
        this.onClick = action;
        this.onLongClick = action2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1383604370, intValue, -1, "com.dortedor.lovercast.android.ui.common.AddIptvSourceDialog.<anonymous> (AddIptvSourceDialog.kt:43)");
            }
            // The replace group ties the remembered slot to this call site, so the cached action
            // is found at the same place on each recomposition.
            composer.startReplaceGroup(211773554);
            ab.a_2 action = this.onClick;
            boolean changed = composer.changed(action);
            ab.a_2 action2 = this.onLongClick;
            boolean changed2 = changed | composer.changed(action2);
            Object rememberedValue = composer.rememberedValue();
            // A new SequentialAction is built only on first composition or when either captured
            // action changed. Otherwise the stored one is reused, and Button receives the same
            // instance as before.
            if (changed2 || rememberedValue == Composer.Companion_2.getEmpty()) {
                // With type 0, invoking it calls action and then action2.
                SequentialAction sequentialAction = new SequentialAction(action, action2, 0);
                composer.updateRememberedValue(sequentialAction);
                rememberedValue = sequentialAction;
            }
            ab.a_2 action3 = (ab.a_2) rememberedValue;
            // The group must close before Button runs so that Button's own slots are not counted
            // inside it.
            composer.endReplaceGroup();
            ButtonKt.Button(action3, null, false, null, ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(Color.Companion.getTransparent_0d7_KjU(), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU(), 0L, 0L, composer, (ButtonDefaults.$stable << 12) | 6, 12), null, null, null, null, app.ui.common.ComposableSingletons.snackbarActionLambda, composer, 805502976, 462);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return la.b0_2.a;
    }
}
