/*
 * Compose restart lambda for the programme guide. It re-runs one of two guide composables with the
 * arguments captured from its last call. Tags 0 and 1 redraw EpgColumnsView, and every other tag
 * redraws EpgGridView. All branches rebuild the changed flags from the stored mask the same way.
 * The incoming changed argument only has to be an Integer, and its value is not used.
 */
package app.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Map;

import ab.Function0;
import ab.Function1;
import ab.Function2;
import app.catalog.ChannelsViewModel;
import app.model.Channel2;
import app.recording2.ChannelRepository;
import app.recording2.RecordingManager;
import la.Unit;

public final class ScreenContentRedraw implements Function2 {
    public final int tag;
    public final List devices;
    public final Map labels;
    public final Channel2 settings;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final ChannelsViewModel stateHolder;
    public final RecordingManager playerController;
    public final ChannelRepository session;
    public final int changedBits;

    public ScreenContentRedraw(List devices, Map labels, Channel2 settings, Function1 onSelect, Function0 onDismiss, ChannelsViewModel stateHolder, RecordingManager playerController, ChannelRepository session, int changedBits, int i) {
        this.tag = i;
        this.devices = devices;
        this.labels = labels;
        this.settings = settings;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.stateHolder = stateHolder;
        this.playerController = playerController;
        this.session = session;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (tag) {
            case 0:
                {
                    Composer composer = (Composer) composerObj;
                    ((Integer) changedObj).getClass();
                    // Sets the lowest bit on the mask captured from the original call before
                    // updateChangedFlags. The per-parameter change bits are kept, so the redraw is
                    // driven by the stored arguments and not by the caller's mask.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    EpgColumnsKt.EpgColumnsView(devices, labels, settings, onSelect, this.onDismiss, stateHolder, playerController, session, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerObj;
                    ((Integer) changedObj).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    EpgColumnsKt.EpgColumnsView(devices, labels, settings, onSelect, this.onDismiss, stateHolder, playerController, session, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObj;
                    ((Integer) changedObj).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    // Reached for any tag other than 0 or 1, including negative values, so an
                    // unexpected tag draws the grid layout.
                    EpgGridViewKt.EpgGridView(devices, labels, settings, onSelect, this.onDismiss, stateHolder, playerController, session, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
