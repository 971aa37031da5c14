/*
 * Draws the add-to-list action icon. It uses the auto-mirrored filled PlaylistAdd vector at 22 dp,
 * tinted white, with its content description read from the detail_cd_add_to_list string resource.
 * INSTANCE is the single shared copy, and ComposableLambdas.addToListLambda wraps it under key
 * 715159113, the same key this block passes to its trace call.
 */
package app.ui.series;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.PlaylistAddKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.dortedor.lovercast.R;

public final class AddToListIconLambda implements kotlin.jvm.functions.Function2 {
    public static final AddToListIconLambda INSTANCE = new AddToListIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the caller reports the low two bits of its change flags as 2 and the composer is
        // skipping, the earlier output is kept and nothing is emitted.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        // The trace start and end calls bracket the body and run only while a trace is in
        // progress.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(715159113, changed, -1, "com.dortedor.lovercast.android.ui.series.ComposableSingletons$SeriesDetailScreenKt.lambda-14.<anonymous> (SeriesDetailScreen.kt:853)");
        }
        ImageVector playlistAdd = PlaylistAddKt.getPlaylistAdd(Icons.AutoMirrored.Filled.INSTANCE);
        // The description is looked up through the composer, so it resolves against the resources
        // of the current composition.
        String stringResource = StringResources_androidKt.stringResource(R.string.detail_cd_add_to_list, composer, 0);
        long white = Color.Companion.getWhite_0d7_KjU();
        IconKt.Icon_ww6aTOc(playlistAdd, stringResource, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(22)), white, composer, 3456, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
