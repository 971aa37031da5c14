/*
 * Draws the filled check icon, described as "Aceptar", as stateless composable content. Its tint
 * is taken from the current MaterialTheme.
 */
package friends.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CheckIconLambda implements Function2 {
    /**
     * The class has no state, so this single instance is shared.
     */
    public static final CheckIconLambda INSTANCE = new CheckIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Flags whose low two bits are 2, combined with a skipping composer, keep the earlier
        // icon. For example, flags 2 skip and flags 0 draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(523968270, intValue, -1, "com.example.lovercast.android.friends.ComposableSingletons$FriendsScreensKt.lambda-5.<anonymous> (FriendsScreens.kt:172)");
            }
            // The tint is read through the composer from MaterialTheme's primary colour, so this
            // call must run inside composition. A theme switch recolours the icon on the next
            // recomposition.
            IconKt.Icon_ww6aTOc(CheckKt.getCheck(Icons.INSTANCE.getDefault()), "Aceptar", null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
