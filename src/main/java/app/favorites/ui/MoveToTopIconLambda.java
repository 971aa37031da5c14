/*
 * Draws a 28 dp move-to-top icon (the double up arrow from the default icon set), tinted with the
 * theme's onSurfaceVariant colour and described by the localized clist_cd_move_to_top string. It
 * is a stateless composable lambda. The shared instance is invoked with a Composer and change
 * flags, and it reuses its previous output when Compose reports that nothing changed.
 */
package app.favorites.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardDoubleArrowUpKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.dortedor.lovercast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MoveToTopIconLambda implements Function2 {
    /**
     * One shared instance is enough because invoke reads no fields, and all its input comes from
     * the composer and the theme.
     */
    public static final MoveToTopIconLambda instance = new MoveToTopIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two flag bits equal 2, there is no forced recomposition and no input has
        // changed. If the composer is also skipping, the previous icon is kept and nothing is
        // redrawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-337965668, intValue, -1,
                        "com.dortedor.lovercast.android.ui.favorites.ComposableSingletons$FavoritesScreenKt.lambda-15.<anonymous> (FavoritesScreen.kt:1574)");
            }
            IconKt.Icon_ww6aTOc(KeyboardDoubleArrowUpKt.getKeyboardDoubleArrowUp(Icons.INSTANCE.getDefault()),
                    StringResources_androidKt.stringResource(R.string.clist_cd_move_to_top, composer, 0),
                    SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(28)),
                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(),
                    composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
