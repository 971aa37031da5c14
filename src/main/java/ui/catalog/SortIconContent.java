/*
 * Draws the sort menu's vertical-dots icon and colours it by the current sort order: white when
 * the order is YEAR_DESC, and the teal accent for any other order. The order is read from a
 * MutableState passed in at construction, so the icon follows whatever value that state holds at
 * each composition.
 */
package ui.catalog;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SortIconContent implements Function2 {
    public final MutableState<SortOption> $sortOrderState;

    public SortIconContent(MutableState<SortOption> mutableState) {
        this.$sortOrderState = mutableState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-731062405, changed, -1, "com.dortedor.lovercast.android.ui.catalog.ActorCatalogScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ActorCatalogScreen.kt:353)");
            }
            ImageVector imageVector = MoreVertKt.getMoreVert(Icons.Filled.INSTANCE);
            String contentDescription = StringResources_androidKt.stringResource(R.string.actor_cd_sort, composer, 0);
            // The tint is chosen inside its own replaceable group, because only one branch calls
            // the composable getTealAccent. This start call must stay paired with endReplaceGroup.
            composer.startReplaceGroup(-1990176168);
            // Reading getValue during composition ties this body to the state, so a change of sort
            // order redraws the icon with the new tint.
            long tint = this.$sortOrderState.getValue() != SortOption.YEAR_DESC ? CatalogScreenKt.getTealAccent(composer) : Color.Companion.getWhite_0d7_KjU();
            composer.endReplaceGroup();
            IconKt.Icon_ww6aTOc(imageVector, contentDescription, null, tint, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
