/*
 * Draws a third copy of the "Atrás" back-arrow content as a stateless singleton. It differs from
 * the other two only in its trace key and location string.
 */
package friends.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BackIconLambdaSecond implements Function2 {
    /**
     * The class has no fields, so this shared instance serves every caller.
     */
    public static final BackIconLambdaSecond INSTANCE = new BackIconLambdaSecond();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the flags are 2 and the composer allows skipping, nothing is
        // drawn and the earlier output stays. Any other flags draw the icon.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-684337891, intValue, -1, "com.example.lovercast.android.friends.ComposableSingletons$FriendsScreensKt.lambda-23.<anonymous> (FriendsScreens.kt:532)");
            }
            // The tint is left at 0L, the same as the other back-arrow lambdas.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Atr\u00e1s", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
