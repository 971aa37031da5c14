/*
 * Re-runs the favourite summary card composable with every argument captured at construction. As a
 * Function2, it takes the Composer as its first argument and the flags Number as its second.
 */
package ui.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import functions.Action;
import functions.Function2;
import lang.Unit;

import java.util.List;

public final class IconRowContent implements Function2 {
    public final String title;
    public final int count;
    public final ImageVector icon;
    public final long tint;
    public final Modifier modifier;
    public final List items;
    public final boolean selected;
    public final Action onClick;
    public final Action onLongClick;
    /**
     * Changed flags from the original call; invoke ORs in 1 and passes the result through
     * updateChangedFlags before calling the card.
     */
    public final int changedFlags;
    /**
     * Default-argument flags, passed to the card exactly as stored.
     */
    public final int defaultFlags;

    public IconRowContent(String str, int i, ImageVector imageVector, long j, Modifier modifier, List list, boolean z, Action action, Action action2, int i2, int i3) {
        this.title = str;
        this.count = i;
        this.icon = imageVector;
        this.tint = j;
        this.modifier = modifier;
        this.items = list;
        this.selected = z;
        this.onClick = action;
        this.onLongClick = action2;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a Number; its int value is read and not used afterwards.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int i = this.changedFlags;
        Action action = this.onLongClick;
        Action action2 = this.onClick;
        boolean z = this.selected;
        List list = this.items;
        Modifier modifier = this.modifier;
        long j = this.tint;
        ImageVector imageVector = this.icon;
        // Arguments return in constructor order, with the Composer inserted just before the two
        // flag values.
        CatalogScreenKt.FavoriteSummaryCard(this.title, this.count, imageVector, j, modifier, list, z, action2, action, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
