/*
 * A no-argument action chosen by mode over a MutableState and a ChannelsViewModel. Modes 0 and 1
 * work the same way: for each pair in the list the state holds, they remove the schedule of the
 * pair's channel and EPG entry, then replace the list with ma.c0_2.j. Mode 2 sets the state to the
 * TV tab and selects the favorites category.
 */
package app.ui.player;

import androidx.compose.runtime.MutableState;
import app.catalog.ChannelsViewModel;
import app.model.Channel2;
import app.model.EpgEntry;
import app.model.IptvLiveCategory;
import app.ui.main.MainTab;
import java.util.List;

public final class PlayerToggleAction implements ab.a_2 {
    public final int mode;
    public final ChannelsViewModel query;
    public final MutableState viewModel;

    /**
     * The caller picks the mode here, and any value other than 0 or 1 reaches the tab-switching
     * branch.
     */
    public PlayerToggleAction(MutableState mutableState, ChannelsViewModel channelsViewModel, int i) {
        this.mode = i;
        this.viewModel = mutableState;
        this.query = channelsViewModel;
    }

    @Override
    public final Object invoke() {
        la.b0_2 unit = la.b0_2.a;
        switch (this.mode) {
            case 0:
                // The list is read once before the loop, and each pair's first item must be a
                // Channel2 and its second an EpgEntry, or the casts throw.
                for (la.l_2 pair : (List<la.l_2>) this.viewModel.getValue()) {
                    Channel2 channel2 = (Channel2) pair.j;
                    this.query.removeSchedule(channel2, (EpgEntry) pair.k);
                }
                // The list is replaced only after every removal; if removeSchedule throws, the old
                // list stays in the state.
                this.viewModel.setValue(ma.c0_2.j);
                break;
            case 1:
                for (la.l_2 pair2 : (List<la.l_2>) this.viewModel.getValue()) {
                    Object first = pair2.j;
                    this.query.removeSchedule((Channel2) first, (EpgEntry) pair2.k);
                }
                this.viewModel.setValue(ma.c0_2.j);
                break;
            default:
                this.viewModel.setValue(MainTab.TV);
                ChannelsViewModel channelsViewModel = this.query;
                // Calling getClass throws at once if the view model is null, before any category
                // is selected.
                channelsViewModel.getClass();
                // The category is built on the spot with the fixed id "__favorites__" and a
                // display name.
                channelsViewModel.onCategorySelected(new IptvLiveCategory("__favorites__", "Favoritos"));
                break;
        }
        return unit;
    }

    /**
     * This constructor always gives mode 2.
     */
    public PlayerToggleAction(ChannelsViewModel channelsViewModel, MutableState mutableState) {
        this.mode = 2;
        this.query = channelsViewModel;
        this.viewModel = mutableState;
    }
}
