/*
 * Composable bodies for the share-settings top bar, chosen by caseIndex. The default case builds a
 * TopAppBar whose title is the singleton lambda22 and whose navigation icon is a remembered
 * composable lambda. That lambda wraps a new instance of this class with caseIndex 0. The inner
 * instance draws an IconButton that runs onBackClick, with lambda23 as its content, so the back
 * action passes from the outer instance to the inner one.
 */
package friends.screens;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ShareSettingsAppBar implements Function2 {
    public final int caseIndex;
    /**
     * The default case never calls this; it only forwards it to the inner instance. Case 0 gives
     * it to IconButton as the click handler.
     */
    public final Function0 onBackClick;

    public ShareSettingsAppBar(int i, Function0 action) {
        this.caseIndex = i;
        this.onBackClick = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Case 0 is the back navigation icon, the default case the whole top app bar.
        switch (this.caseIndex) {
            // In this class, instances with case 0 are created by the default case, which passes
            // on its own onBackClick.
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Flags whose low two bits are 2, with a skipping composer, keep the earlier
                // button. Other flags emit it again.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(232840955, intValue, -1, "com.example.lovercast.android.friends.ShareSettingsScreen.<anonymous>.<anonymous> (FriendsScreens.kt:531)");
                    }
                    Function0 action = this.onBackClick;
                    ComposableLambda comp = FriendsComposableSingletons.lambda23;
                    IconButtonKt.IconButton(action, null, false, null, null, null, (Function2) comp, composer, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1394993407, intValue2, -1, "com.example.lovercast.android.friends.ShareSettingsScreen.<anonymous> (FriendsScreens.kt:528)");
                    }
                    // The key passed to rememberComposableLambda is the same number as the trace
                    // key in case 0, and true marks the lambda as tracked. Colours come from the
                    // current MaterialTheme: background for the container and onBackground for two
                    // content colours.
                    AppBarKt.TopAppBar_GHTll3U(FriendsComposableSingletons.lambda22, null, ComposableLambdaKt.rememberComposableLambda(232840955, true, new ShareSettingsAppBar(0, this.onBackClick), composer2, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_5tl4gsc(MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable).getBackground_0d7_KjU(), 0L, MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable).getOnBackground_0d7_KjU(), MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable).getOnBackground_0d7_KjU(), 0L, 0L, composer2, TopAppBarDefaults.$stable << 18, 50), null, composer2, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
