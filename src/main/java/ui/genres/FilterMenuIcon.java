/*
 * Draws the overflow icon that opens the genre filters. Its tint shows whether a sort other than
 * YEAR_DESC is active, read from the screen's ui state on each composition.
 */
package ui.genres;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function2;
import app.catalog.GenresUiState;
import app.catalog.SortOrder;
import com.dortedor.lovercast.R;
import kotlin.Unit;

/** Anonymous composable lambda in GenresScreen.kt :328. */
public final class FilterMenuIcon implements Function2 {
    /**
     * Holds the State whose value is cast to GenresUiState. Reading it during composition makes
     * this block recompose when the state changes.
     */
    public final State $uiState$delegate;

    public FilterMenuIcon(State state) {
        this.$uiState$delegate = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1027075512, changed, -1, "com.dortedor.lovercast.android.ui.genres.GenresScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GenresScreen.kt:328)");
            }
            ImageVector moreVert = MoreVertKt.getMoreVert(Icons.Filled.INSTANCE);
            String stringResource = StringResources_androidKt.stringResource(R.string.genres_cd_filters, composer, 0);
            // The replace group surrounds the conditional call to getTealAccent. Because that
            // composable call runs on only one branch, the group keeps the composition's slot
            // structure consistent when the sort changes.
            composer.startReplaceGroup(-636676271);
            int i = GenresScreenKt.ZeroIndex;
            // For example, NAME_ASC or RATING gives the teal accent, while YEAR_DESC gives plain
            // white.
            long tint = ((GenresUiState) this.$uiState$delegate.getValue()).getSelectedSort() != SortOrder.YEAR_DESC ? GenresScreenKt.getTealAccent(composer, 0) : Color.Companion.getWhite_0d7_KjU();
            composer.endReplaceGroup();
            // The trailing mask leaves only the modifier to its default; the moreVert vector, the
            // filters description and the computed tint are passed explicitly.
            IconKt.Icon_ww6aTOc(moreVert, stringResource, (Modifier) null, tint, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
