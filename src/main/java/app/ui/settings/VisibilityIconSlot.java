/*
 * Draws the icon inside the icon button that ComposeScreenSlot builds for selector 4, choosing
 * between two Material icons from a Boolean state. The button's click callback holds the same
 * state, so after a state change the recomposed icon swaps its glyph.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Visibility toggle icon: shows the "visibility off" icon while the state is true.
 */
public final class VisibilityIconSlot implements Function2 {
    /**
     * The state must hold a Boolean. Reading it during composition subscribes this icon to
     * changes.
     */
    public final MutableState visibleState;

    public VisibilityIconSlot(MutableState visibleState) {
        this.visibleState = visibleState;
    }

    @Override public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        int changed = ((Number) second).intValue();
        // When the flags show no changed input and the composer is skipping, the icon drawn
        // earlier is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-301471248, changed, -1, "com.dortedor.lovercast.android.ui.settings.EditProviderSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (IptvSourcesScreen.kt:553)");
            }
            // A true value gives VisibilityOff and a false value gives Visibility, both from the
            // default filled icon set.
            ImageVector imageVector = ((Boolean) this.visibleState.getValue()).booleanValue() ? VisibilityOffKt.getVisibilityOff(Icons.INSTANCE.getDefault()) : VisibilityKt.getVisibility(Icons.INSTANCE.getDefault());
            ColorScheme colorScheme = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable);
            // The icon is tinted with the theme's onSurfaceVariant colour and passed a null
            // content description.
            IconKt.Icon_ww6aTOc(imageVector, null, null, colorScheme.getOnSurfaceVariant_0d7_KjU(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
