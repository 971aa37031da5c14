/*
 * Draws a filled delete icon, 20 dp square, tinted with the app's accent color and labelled with a
 * localized description, as a composable body called with a Composer and a changed-flags integer.
 * The class has no instance fields, so its single shared INSTANCE can back every use.
 */
package app.ui.player;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.ui.theme.AppColors;

import com.dortedor.lovercast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteIconComposable implements Function2 {

    /**
     * Shared singleton; because it carries no per-call state, one object serves every composition.
     */
    public static final DeleteIconComposable INSTANCE = new DeleteIconComposable();

    @Override
    public final Object invoke(Object composer, Object bitmaskObj) {

        int bitmask =
                ((Number) bitmaskObj).intValue();

        androidx.compose.runtime.Composer c =
                (androidx.compose.runtime.Composer) composer;

        // This inverts the usual skip test. The body runs unless the low two bits equal 2 and the
        // composer may skip. For example, a bitmask of 1 gives 1 & 3 = 1, so the icon is always
        // drawn.
        if ((bitmask & 0b11) != 2 || !c.getSkipping()) {

            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {

                androidx.compose.runtime.ComposerKt.traceEventStart(
                        -116644044,
                        bitmask,
                        -1,
                        "com.dortedor.lovercast.android.ui.player.ComposableSingletons$EpgAlertsViewKt.lambda-5.<anonymous> (EpgAlertsView.kt:206)"
                );
            }

            ImageVector deleteIcon =
                    androidx.compose.material.icons.filled.DeleteKt.getDelete(
                            androidx.compose.material.icons.Icons.Filled.INSTANCE
                    );

            String description =
                    StringResources_androidKt.stringResource(
                            R.string.alerts_cd_delete,
                            c,
                            0
                    );

            // The tint comes from a theme constant rather than a constructor argument, unlike
            // CategoryIconComposable, so every delete icon shares the same color.
            long tint =
                    AppColors.accent;

            // Fixes both width and height at 20 dp.
            Modifier mod =
                    SizeKt.size_3ABfNKs(
                            Modifier.Companion,
                            Dp.constructor_impl(20)
                    );

            IconKt.Icon_ww6aTOc(
                    deleteIcon,
                    description,
                    mod,
                    tint,
                    c,
                    0xD80,
                    0
            );

            // This closes the trace event opened at the start of the body and runs only while
            // tracing is active.
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }

        } else {
            // The skip path emits nothing and keeps the composer's existing content for this
            // group.
            c.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
