/*
 * Composable icon for the sort menu trigger. It draws the filled MoreVert icon with the
 * actor_cd_sort string as its content description. The tint is activeTint whenever the current
 * order is anything other than ChannelListOwner.DEFAULT, and inactiveTint otherwise, so a
 * non-default sort shows in the icon colour.
 */
package app.ui.common;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class SortMenuIcon implements ab.p_2 {
    public final ChannelListOwner sortOrder;
    public final long activeTint;
    public final long inactiveTint;

    public SortMenuIcon(ChannelListOwner channelListOwner, long j, long j2) {
        this.sortOrder = channelListOwner;
        this.activeTint = j;
        this.inactiveTint = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2129623003, intValue, -1, "com.dortedor.lovercast.android.ui.common.ListSortMenu.<anonymous>.<anonymous> (ListSortMenu.kt:91)");
            }
            // The order is compared by reference against DEFAULT. Any other ChannelListOwner
            // value, for example one chosen from the menu, picks activeTint.
            IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.actor_cd_sort, composer, 0), null, this.sortOrder != ChannelListOwner.DEFAULT ? this.activeTint : this.inactiveTint, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return la.b0_2.a;
    }
}
