/*
 * Renders one row of a lazy channel list: for the row index it takes the Channel from the captured
 * list and hands a remembered ReorderableChannelItem, built from the captured values, to j1_2.a
 * along with $listState and the channel id. Fields are set once and read for every row, so all
 * rows share the same sets, label map and callbacks.
 */
package ui.channels;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import app.model.Channel;
import app.ui.reorder.j1_2;
import app.ui.reorder.k1_2;
import kotlin.Unit;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LazyChannelItemContent implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    public final Function1 $onItemClick;
    public final Function1 $onItemLongClick;
    public final Function1 $onItemSelected;
    public final Function1 $onItemVisible;
    public final Channel $defaultItem;
    public final Set<String> $expanded;
    public final boolean $isSelectable;
    public final k1_2 $listState;
    public final Map<String, String> $labels;
    public final List $items;
    public final Set<String> $selected;
    public final Function2 $itemContent;
    public final boolean $showDivider;

    public LazyChannelItemContent(List list, k1_2 listItemSpec, Channel channel2, Set set, boolean z, boolean z2, Map map, Set set2, Function1 valueCallback, Function1 valueCallback2, Function1 valueCallback3, Function2 function2, Function1 valueCallback4) {
        this.$items = list;
        this.$listState = listItemSpec;
        this.$defaultItem = channel2;
        this.$selected = set;
        this.$showDivider = z;
        this.$isSelectable = z2;
        this.$labels = map;
        this.$expanded = set2;
        this.$onItemClick = valueCallback;
        this.$onItemLongClick = valueCallback2;
        this.$onItemSelected = valueCallback3;
        this.$itemContent = function2;
        this.$onItemVisible = valueCallback4;
    }

    @Override
    public Unit invoke(LazyItemScope lazyItemScope, Integer num, Composer composer, Integer num2) {
        invoke(lazyItemScope, num.intValue(), composer, num2.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        // If the caller left the scope's bits (mask 6) unset, the composer is asked whether the
        // scope changed, giving 4 for changed or 2 for unchanged; the index gets the same check in
        // the mask-48 bits, with 32 or 16.
        if ((i2 & 6) == 0) {
            i3 = i2 | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // 147 masks bits 0, 1, 4 and 7, and 146 is that minus bit 0. With i2 = 0 and nothing
        // changed, i3 is 18 and 18 & 147 = 18, so the row runs; with i2 = 146, i3 stays 146, the
        // test is false and the group is skipped.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index must lie within $items, since List.get throws for any index outside 0 to
            // size - 1.
            Channel channel2 = (Channel) this.$items.get(i);
            composer.startReplaceGroup(-1236231756);
            ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(1004495199, true, new ReorderableChannelItem(channel2, this.$defaultItem, this.$selected, this.$showDivider, this.$isSelectable, this.$labels, this.$expanded, this.$onItemClick, this.$onItemLongClick, this.$onItemSelected, this.$itemContent, this.$onItemVisible), composer, 54);
            // (i3 & 14) keeps only the scope's change bits computed above, and 1572864 equals 3 <<
            // 19.
            j1_2.a(lazyItemScope, this.$listState, channel2.id, null, false, null, rememberComposableLambda, composer, (i3 & 14) | 1572864);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
