/*
 * Forwards the captured LiveCategory to onCategorySelected on the captured ChannelsViewModel each
 * time it is invoked, whatever the kind.
 */
package ui.channels;

import kotlin.jvm.functions.Function0;
import app.catalog.ChannelsViewModel;
import app.model.LiveCategory;
import kotlin.Unit;

public final class SwitchActionCallback implements Function0<Unit> {
    // Which call site created this callback; every variant does the same work.
    public final int kind;
    public final ChannelsViewModel $target;
    public final LiveCategory $item;

    /**
     * Arguments arrive as view model, category, kind; every call passes the same category object,
     * so selecting a different category needs a new callback.
     */
    public SwitchActionCallback(ChannelsViewModel channelsViewModel, LiveCategory liveCategory, int i) {
        this.kind = i;
        this.$target = channelsViewModel;
        this.$item = liveCategory;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.$target.onCategorySelected(this.$item);
                return Unit.INSTANCE;
            case 1:
                this.$target.onCategorySelected(this.$item);
                return Unit.INSTANCE;
            default:
                this.$target.onCategorySelected(this.$item);
                return Unit.INSTANCE;
        }
    }
}
