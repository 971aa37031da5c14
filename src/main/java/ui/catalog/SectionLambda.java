/*
 * Restart body for two composables that each take three booleans and three click actions. Variant
 * 0 draws WatchedContentScreen.watchedHeader again and variant 1 draws
 * TvTabScreen.TvChannelGridItem again. The shared content field holds a Function2 for the header
 * or a Channel2 for the grid item, and each branch casts it back. Both branches set the lowest
 * flag bit before updateChangedFlags so the restarted call recomposes.
 */
package ui.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.model.Channel2;
import ui.channels.TvTabScreen;
import kotlin.Unit;

public final class SectionLambda implements Function2 {
    public final int variant;
    public final Object content;
    public final boolean enabled;
    public final boolean checked;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final boolean readOnly;
    public final int changedFlags;

    /**
     * In variant 0, content holds the header's Function2 slot, which is passed to
     * WatchedContentScreen.watchedHeader.
     */
    public SectionLambda(boolean z, boolean z2, boolean z3, Function0 action, Function0 action2, Function0 action3, Function2 function2, int i) {
        // The third boolean goes into readOnly here, while the channel constructor takes readOnly
        // as its seventh argument.
        this.variant = 0;
        this.enabled = z;
        this.checked = z2;
        this.readOnly = z3;
        this.onFirst = action;
        this.onSecond = action2;
        this.onThird = action3;
        this.content = function2;
        this.changedFlags = i;
    }

    /**
     * Sets variant 1, so content must stay a Channel2, since the default branch casts it back
     * without a check.
     */
    public SectionLambda(Channel2 channel2, boolean z, boolean z2, Function0 action, Function0 action2, Function0 action3, boolean z3, int i) {
        this.variant = 1;
        this.content = channel2;
        this.enabled = z;
        this.checked = z2;
        this.onFirst = action;
        this.onSecond = action2;
        this.onThird = action3;
        this.readOnly = z3;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                // This cast is valid only because the variant 0 constructor alone stores a Function2 in
                // content.
                Function2 function2 = (Function2) this.content;
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WatchedContentScreen.watchedHeader(this.enabled, this.checked, this.readOnly, this.onFirst, this.onSecond, this.onThird, function2, composer, updateChangedFlags);
                break;
            default:
                // Every variant other than 0 reaches this cast, so a Function2 in content would
                // throw ClassCastException. Only the two constructors set variant, which keeps
                // variant and content matched.
                Channel2 channel2 = (Channel2) this.content;
                Composer composer2 = (Composer) p0;
                ((Integer) p1).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TvTabScreen.TvChannelGridItem(channel2, this.enabled, this.checked, this.onFirst, this.onSecond, this.onThird, this.readOnly, composer2, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
