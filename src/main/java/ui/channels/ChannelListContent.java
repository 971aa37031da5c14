/*
 * Holds every argument of one HomologousChannelsSheet call so the composition runtime can run that
 * sheet again on its own as a restart block. Each invoke replays the captured values exactly, so a
 * changed argument needs a new instance.
 */
package ui.channels;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.model.Channel;
import kotlin.Unit;

import java.util.List;
import java.util.Map;

public final class ChannelListContent implements Function2<Composer, Integer, Unit> {
    public final Channel $channel;
    public final int $changed;
    public final int $changed1;
    public final boolean $enabled;
    public final List $items;
    public final boolean $loading;
    public final Function0 $onAction;
    public final Function0 $onDismiss;
    public final Function0 $onRetry;
    public final Function1 $onSelect;
    public final Function1 $onSelectImproved;
    public final Object $options;
    public final String $warning;

    /**
     * Arguments are stored in the order the sheet takes them and invoke passes them back in that
     * same order; the Map is kept in an Object field and cast back to Map in invoke.
     */
    public ChannelListContent(Channel channel2, List list, boolean z, Map map, Function1 valueCallback, Function0 action, Function0 action2, boolean z2, String str, Function1 valueCallback2, Function0 action3, int i, int i2) {
        this.$channel = channel2;
        this.$items = list;
        this.$enabled = z;
        this.$options = map;
        this.$onSelect = valueCallback;
        this.$onDismiss = action;
        this.$onRetry = action2;
        this.$loading = z2;
        this.$warning = str;
        this.$onSelectImproved = valueCallback2;
        this.$onAction = action3;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Only the first changed-flags word gets bit 0 before updateChangedFlags adjusts it, so a
        // captured 0 becomes 1 there, while the second word is adjusted as captured.
        HomologousChannelsKt.HomologousChannelsSheet(this.$channel, this.$items, this.$enabled, (Map) this.$options, this.$onSelect, this.$onDismiss, this.$onRetry, this.$loading, this.$warning, this.$onSelectImproved, this.$onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1));
    }
}
