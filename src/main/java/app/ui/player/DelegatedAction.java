/*
 * Zero-argument callback that changes the schedule for one channel and EPG entry through the
 * ChannelsViewModel. switching_field 0 or 2 calls upsertSchedule, while 1 or any other value calls
 * removeSchedule. The channel and entry are fixed at construction, so each instance always acts on
 * the same pair.
 */
package app.ui.player;

import app.catalog.ChannelsViewModel;
import app.model.Channel2;
import app.model.EpgEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatedAction implements Function0 {
    public final Channel2 $channel;
    public final EpgEntry $entry;
    public final int switching_field;
    public final ChannelsViewModel this$0;

    public DelegatedAction(ChannelsViewModel channelsViewModel, Channel2 channel2, EpgEntry epgEntry, int i) {
        this.switching_field = i;
        this.this$0 = channelsViewModel;
        this.$channel = channel2;
        this.$entry = epgEntry;
    }

    @Override
    public final Object invoke() {
        int i = this.switching_field;
        ChannelsViewModel channelsViewModel = this.this$0;
        Channel2 channel2 = this.$channel;
        EpgEntry epgEntry = this.$entry;
        // Example: switching_field 3 falls to the default branch and removes the schedule; only 0
        // and 2 upsert it.
        switch (i) {
            case 0:
                channelsViewModel.upsertSchedule(channel2, epgEntry);
                break;
            case 1:
                channelsViewModel.removeSchedule(channel2, epgEntry);
                break;
            case 2:
                channelsViewModel.upsertSchedule(channel2, epgEntry);
                break;
            default:
                channelsViewModel.removeSchedule(channel2, epgEntry);
                break;
        }
        return Unit.INSTANCE;
    }
}
