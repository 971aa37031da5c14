/*
 * Wraps the hidden-channels top bar actions as a Function3 object that Compose can call as a
 * RowScope slot. The constructor captures the page's states, view model and categories callback.
 * invoke ignores the row scope and the caller's changed flags and forwards the captured values
 * with the composer to HiddenChannelsTopBarActions. Because the same MutableState objects are
 * passed in, writes the actions make are seen by every other holder of those states.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.catalog.LiveTvViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The hidden-channels top bar's actions slot (RowScope, composer, changed flags): draws
 * HiddenChannelsTopBarActions with the page's states.
 */
public final class TopBarContent implements Function3 {
    /**
     * These fields hold the exact state instances the page created, not snapshots of their values.
     */
    public final MutableState menuExpanded;
    public final MutableState reordering;
    public final MutableState copying;
    public final MutableState selectedIds;
    public final MutableState showPicker;
    public final MutableState pendingAction;
    public final LiveTvViewModel viewModel;
    public final kotlin.jvm.functions.Function0 onCategories;

    public TopBarContent(MutableState menuExpanded, MutableState reordering, MutableState copying, MutableState selectedIds, MutableState showPicker, MutableState pendingAction, LiveTvViewModel viewModel, kotlin.jvm.functions.Function0 onCategories) {
        this.menuExpanded = menuExpanded;
        this.reordering = reordering;
        this.copying = copying;
        this.selectedIds = selectedIds;
        this.showPicker = showPicker;
        this.pendingAction = pendingAction;
        this.viewModel = viewModel;
        this.onCategories = onCategories;
    }

    @Override
    public final Object invoke(Object rowScope, Object composerObj, Object changedObj) {
        // The changed mask 0 gives the callee no stability hints, so it compares its arguments
        // itself.
        HiddenChannelsTopBarContentKt.HiddenChannelsTopBarActions(this.menuExpanded, this.reordering, this.copying, this.selectedIds, this.showPicker, this.pendingAction, this.viewModel, this.onCategories, (Composer) composerObj, 0);
        return Unit.INSTANCE;
    }
}
