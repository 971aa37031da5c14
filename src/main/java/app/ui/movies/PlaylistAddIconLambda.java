/*
 * Composable body that draws the auto-mirrored playlist-add icon at 22 dp in white, with the
 * add-to-list string as its content description; ComposableLambdas wraps the shared INSTANCE as
 * playlistAddIcon under the same key.
 */
package app.ui.movies;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.PlaylistAddKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import com.dortedor.lovercast.R;
import kotlin.Unit;

public final class PlaylistAddIconLambda implements Function2 {
    public static final PlaylistAddIconLambda INSTANCE = new PlaylistAddIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Nothing is drawn when the low two change bits equal 2 and the composer is skipping; the
        // composer jumps to the group end instead.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1692621400, changed, -1, "com.dortedor.lovercast.android.ui.movies.ComposableSingletons$MovieDetailScreenKt.lambda-17.<anonymous> (MovieDetailScreen.kt:880)");
            }
            // The auto-mirrored variant flips horizontally in right-to-left layouts. The size
            // modifier sets both width and height to 22 dp in place of the icon's default size.
            IconKt.Icon_ww6aTOc(PlaylistAddKt.getPlaylistAdd(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.detail_cd_add_to_list, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(22)), Color.Companion.getWhite_0d7_KjU(), composer, 3456, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
