/*
 * Composable body that, unless Compose says it may skip, draws a Material 3 BadgedBox whose badge
 * slot is a remembered lambda made from MediaMapper with the stored action1 value, and whose
 * content slot is the shared ComposeLambdas.lambda2.
 */
package app.ui.main;

import androidx.compose.material3.BadgeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class BadgedTabContent implements kotlin.jvm.functions.Function2 {
    public final int action1;

    public BadgedTabContent(int i) {
        this.action1 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue_ = ((Number) obj2).intValue();
        // The low two bits equal to 2 mean no input changed; only then, and only if the composer
        // is also skipping, is the group skipped so the earlier output is kept.
        if ((intValue_ & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-178090845, intValue_, -1, "com.dortedor.lovercast.android.ui.MainTabsContainerScreen.<anonymous>.<anonymous>.<anonymous> (MainTabsContainerScreen.kt:262)");
            }
            // The badge lambda is remembered, so later passes reuse the same instance and only its
            // captured action1 is refreshed.
            BadgeKt.BadgedBox(ComposableLambdaKt.rememberComposableLambda(-1078040805, true, new MediaMapper(this.action1, 1), composer, 54), null, ComposeLambdas.lambda2, composer, 390, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
