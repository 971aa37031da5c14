/*
 * Recompose callback that calls CastScreenKt.PlayerScreen again with what it captured: the title,
 * subtitle, selected channel, four callbacks, URL resolver, catalog holder, channels view model
 * and LivePlayback. Both switching_field branches make the identical call, so the value chosen at
 * construction does not change what runs. The composer's own int argument is not forwarded; the
 * stored changed words are used instead.
 */
package app.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.catalog.ChannelsViewModel;
import app.model.Channel2;
import app.network3.BaseUrlResolver;
import app.sync.CatalogHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentWrapper implements Function2 {
    public final LivePlayback $navigator;
    public final ChannelsViewModel $repository;
    public final BaseUrlResolver $resolver;
    public final CatalogHolder $state;
    public final String $subtitle;
    public final String $title;
    public final int $$changed;
    public final int $$changed1;
    public final Channel2 $selectedItem;
    public final Function0 $tabTarget;
    public final Function0 $onBack;
    public final Function0 $onTabChange;
    public final Function1 $onViewModeChange;
    public final int switching_field;

    /**
     * switching_field is the last argument, after the two changed words. The callbacks have to
     * come in the order back, tab change, view-mode change and tab target, so each reaches
     * PlayerScreen in the same position.
     */
    public ScreenContentWrapper(String str, String str2, Channel2 channel2, Function0 action, Function0 action2, Function1 valueCallback, Function0 action3, BaseUrlResolver baseUrlResolver, CatalogHolder catalogHolder, ChannelsViewModel channelsViewModel, LivePlayback livePlayback, int i, int i2, int i3) {
        this.switching_field = i3;
        this.$title = str;
        this.$subtitle = str2;
        this.$selectedItem = channel2;
        this.$onBack = action;
        this.$onTabChange = action2;
        this.$onViewModeChange = valueCallback;
        this.$tabTarget = action3;
        this.$resolver = baseUrlResolver;
        this.$state = catalogHolder;
        this.$repository = channelsViewModel;
        this.$navigator = livePlayback;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                ((Integer) obj2).getClass();
                // Compose packs changed flags for at most ten parameters per int, so
                // PlayerScreen's eleven parameters need a second word. Only the first word is
                // forced with bit 0, and the second is just normalised.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
                CastScreenKt.PlayerScreen(this.$title, this.$subtitle, this.$selectedItem, this.$onBack, this.$onTabChange, this.$onViewModeChange, this.$tabTarget, this.$resolver, this.$state, this.$repository, this.$navigator, composer, updateChangedFlags, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                // Same two words as case 0, so both branches give PlayerScreen identical flags.
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
                CastScreenKt.PlayerScreen(this.$title, this.$subtitle, this.$selectedItem, this.$onBack, this.$onTabChange, this.$onViewModeChange, this.$tabTarget, this.$resolver, this.$state, this.$repository, this.$navigator, composer, updateChangedFlags3, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
