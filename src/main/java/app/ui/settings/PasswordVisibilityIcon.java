/*
 * Composable body that draws one of two eye icons depending on a shared boolean state, tinted with
 * the theme's onSurfaceVariant color.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PasswordVisibilityIcon implements Function2 {
    /**
     * The state is shared with whatever toggles it. Reading it inside invoke subscribes this body,
     * so each flip triggers a recomposition that swaps the icon.
     */
    public final MutableState visible;

    public PasswordVisibilityIcon(MutableState visible) {
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // When the low two bits of the changed flags are 2 and the composer is skipping, the body
        // is skipped and the current icon remains.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1431639193, changed, -1,
                        "com.dortedor.lovercast.android.ui.settings.AddProviderSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (IptvSourcesScreen.kt:376)");
            }
            // A value of true shows VisibilityOff and false shows Visibility. For example, the
            // state starts false and shows Visibility, and after a toggle to true the next
            // recomposition shows VisibilityOff. The content description is null. The tint is
            // looked up on every run, so theme changes reach the icon.
            IconKt.Icon_ww6aTOc(((Boolean) this.visible.getValue()).booleanValue()
                    ? VisibilityOffKt.getVisibilityOff(Icons.INSTANCE.getDefault())
                    : VisibilityKt.getVisibility(Icons.INSTANCE.getDefault()), null, null,
                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(),
                    composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
