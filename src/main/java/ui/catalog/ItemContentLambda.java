/*
 * Renders one lazy list or grid item per index, with four bodies chosen by mode, which each
 * constructor fixes. Each body merges the scope and index change flags into the $changed mask and
 * skips the group when Compose reports nothing to redo. Otherwise it looks up the element at that
 * index in items. Modes 0, 1 and 3 wrap a per-item composable in a remembered ComposableLambda and
 * pass it with a per-item key to cg.d1_2.a or cg.j1_2.a. Mode 2 builds and remembers a set of
 * download actions and renders a DownloadRow. The Object fields hold a different type in each
 * mode, so each read must match the constructor for that mode.
 */
package ui.catalog;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.actions.CancelAction;
import app.catalog.CategoryVisibility;
import app.compose.ComposeGroups;
import app.download.DownloadNetworkPolicyState;
import app.download.DownloadStatus;
import app.download.OfflineDownloadItem;
import app.download.OfflineDownloadManager;
import app.favorites.ui.ActionClickHandler;
import app.mapping.ItemActionLambda;
import app.ui.common.FileShareController;
import app.ui.settings.DownloadItemAction;
import app.ui.settings.DownloadsScreenKt;
import app.ui.settings.HiddenCategoryItemContent;

import java.util.ArrayList;
import java.util.List;

public final class ItemContentLambda implements ab.r_2 {
    // Selects which of the four item content bodies invoke() renders
    public final int mode;
    /**
     * Holds an ImageVector in modes 0 and 1, a FileShareController in mode 2 and a callback in
     * mode 3; invoke casts it to that type, so a mismatch throws ClassCastException.
     */
    public final Object icon;
    /**
     * Holds the list of per-item keys in mode 0, a cg.k1_2 list state in modes 1 and 3, and the
     * OfflineDownloadManager in mode 2.
     */
    public final Object itemSpec;
    /**
     * Holds the grid state in mode 0, a state callback in modes 1 and 3, and the ab.a_2 action
     * given to ActionClickHandler in mode 2.
     */
    public final Object itemState;
    /**
     * Elements read by index: Strings in mode 0, ListEntry in mode 1, OfflineDownloadItem in mode
     * 2 and CategoryVisibility in mode 3; an index past the end throws from get.
     */
    public final List items;
    /**
     * Holds an ab.l_2 callback in modes 0, 1 and 3, but the DownloadNetworkPolicyState holder in
     * mode 2.
     */
    public final Object onAction;
    public final ab.l_2 onSelect;
    public final boolean isSelected;

    /**
     * Mode 0 constructor for grids; keys must have at least as many entries as items, since both
     * are read at the same index.
     */
    public ItemContentLambda(ab.l_2 onSelect, ab.l_2 onAction, ImageVector icon, cg.e1_2 gridState, ArrayList items, ArrayList keys, boolean isSelected) {
        this.mode = 0;
        this.items = items;
        this.itemState = gridState;
        this.itemSpec = keys;
        this.isSelected = isSelected;
        this.onSelect = onSelect;
        this.icon = icon;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                LazyGridItemScope gridScope = (LazyGridItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Bits under mask 6 describe the scope argument: if the caller left them unset,
                // the composer compares the scope and records 4 for changed or 2 for same; mask 48
                // does the same for the index with 32 and 16.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(gridScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                // shouldExecute gets false only when the masked flags equal 146 (128 + 16 + 2,
                // with the low force bit clear), meaning both arguments were reported the same;
                // the item group is then skipped.
                if (!composer.shouldExecute((changed & 147) != 146, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1942245546, changed, -1, "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:576)");
                    }
                    // The text and the key come from parallel lists at the same position, so index
                    // 3 pairs items.get(3) with keys.get(3).
                    String text = (String) ((ArrayList) this.items).get(index);
                    composer.startReplaceGroup(1289101564);
                    cg.e1_2 gridState = (cg.e1_2) this.itemState;
                    Object key = ((ArrayList) this.itemSpec).get(index);
                    // rememberComposableLambda keeps one lambda instance for this call site across
                    // recompositions, so the content does not change identity on each pass.
                    ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-537402827, true, new ReorderableItemContent(this.isSelected, this.onSelect, index, text, (ImageVector) this.icon, (ab.l_2) this.onAction), composer, 54);
                    // (changed & 14) forwards only the scope's flag bits to the callee, joined
                    // with a fixed constant.
                    cg.d1_2.a(gridScope, gridState, key, null, false, null, content, composer, (changed & 14) | 1572864);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return la.b0_2.a;
            }
            case 1: {
                LazyItemScope listScope = (LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(listScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                if (!composer.shouldExecute((changed & 147) != 146, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2039820996, changed, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
                    }
                    ListEntry listEntry = (ListEntry) ((ArrayList) this.items).get(index);
                    composer.startReplaceGroup(1953080221);
                    cg.k1_2 listState = (cg.k1_2) this.itemSpec;
                    // Unlike mode 0, the key comes from the element itself rather than from a
                    // parallel list.
                    String key = listEntry.id;
                    ImageVector imageVector = (ImageVector) this.icon;
                    ab.l_2 actionCallback = (ab.l_2) this.onAction;
                    ab.l_2 stateCallback = (ab.l_2) this.itemState;
                    boolean selected = this.isSelected;
                    ab.l_2 selectCallback = this.onSelect;
                    ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-1514612458, true, new ReorderablePosterItem(listEntry, imageVector, selected, selectCallback, index, actionCallback, stateCallback), composer, 54);
                    cg.j1_2.a(listScope, listState, key, null, false, null, content, composer, (changed & 14) | 1572864);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return la.b0_2.a;
            }
            case 2: {
                LazyItemScope listScope = (LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                FileShareController fileShareController = (FileShareController) this.icon;
                ab.a_2 action = (ab.a_2) this.itemState;
                State state = (State) this.onAction;
                OfflineDownloadManager offlineDownloadManager = (OfflineDownloadManager) this.itemSpec;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(listScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                // Stays false unless the network policy check below sets it.
                boolean pausedForNetwork = false;
                if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, changed, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    OfflineDownloadItem offlineDownloadItem = (OfflineDownloadItem) this.items.get(index);
                    composer.startReplaceGroup(-497141699);
                    // Queued or running downloads count as paused while metered downloads are not allowed
                    if (((DownloadNetworkPolicyState) state.getValue()).pausedForMeteredNetwork && !((DownloadNetworkPolicyState) state.getValue()).userAllowedMetered) {
                        DownloadStatus downloadStatus = offlineDownloadItem.status;
                        // Only QUEUED and DOWNLOADING items can be flagged; any other status keeps
                        // false even while metered downloads are blocked.
                        if (downloadStatus == DownloadStatus.QUEUED || downloadStatus == DownloadStatus.DOWNLOADING) {
                            pausedForNetwork = true;
                        }
                    }
                    Object remember;
                    composer.startReplaceGroup(-985857055);
                    // The non-short-circuit | makes every changed check run, because each one
                    // records its value in the slot table; each action below is rebuilt only when
                    // an input changed or its slot is still empty.
                    boolean primaryChanged = composer.changedInstance(offlineDownloadManager) | composer.changedInstance(offlineDownloadItem);
                    remember = composer.rememberedValue();
                    if (primaryChanged || remember == Composer.Companion.getEmpty()) {
                        // Both DownloadItemAction instances capture the same manager and item and
                        // differ only in the mode number: 0 here, 1 for the secondary action.
                        remember = new DownloadItemAction(offlineDownloadManager, offlineDownloadItem, 0);
                        composer.updateRememberedValue(remember);
                    }
                    ab.a_2 primaryAction = (ab.a_2) remember;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-985854968);
                    boolean itemChanged = composer.changedInstance(offlineDownloadItem);
                    ab.l_2 selectCallback = this.onSelect;
                    boolean selectChanged = itemChanged | composer.changed(selectCallback);
                    remember = composer.rememberedValue();
                    if (selectChanged || remember == Composer.Companion.getEmpty()) {
                        remember = new ItemActionLambda(offlineDownloadItem, selectCallback, 28);
                        composer.updateRememberedValue(remember);
                    }
                    ab.a_2 selectAction = (ab.a_2) remember;
                    boolean selected = this.isSelected;
                    // Whether the click handler is rebuilt also depends on selected, checked
                    // through ComposeGroups under its own group key, together with the action,
                    // manager and item.
                    boolean clickChanged = ComposeGroups.changedInNextGroup(selected, composer, -985851581) | composer.changed(action) | composer.changedInstance(offlineDownloadManager) | composer.changedInstance(offlineDownloadItem);
                    remember = composer.rememberedValue();
                    if (clickChanged || remember == Composer.Companion.getEmpty()) {
                        remember = new ActionClickHandler(selected, action, offlineDownloadManager, offlineDownloadItem, 2);
                        composer.updateRememberedValue(remember);
                    }
                    ab.a_2 clickAction = (ab.a_2) remember;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-985846269);
                    boolean cancelChanged = composer.changed(state) | composer.changedInstance(offlineDownloadManager) | composer.changedInstance(offlineDownloadItem);
                    remember = composer.rememberedValue();
                    if (cancelChanged || remember == Composer.Companion.getEmpty()) {
                        // The cancel action captures the policy State object itself, so it is
                        // rebuilt when a different State is passed, not when that State's value
                        // changes.
                        remember = new CancelAction(offlineDownloadManager, offlineDownloadItem, state, 9);
                        composer.updateRememberedValue(remember);
                    }
                    ab.a_2 cancelAction = (ab.a_2) remember;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-985839134);
                    boolean secondaryChanged = composer.changedInstance(offlineDownloadManager) | composer.changedInstance(offlineDownloadItem);
                    remember = composer.rememberedValue();
                    if (secondaryChanged || remember == Composer.Companion.getEmpty()) {
                        remember = new DownloadItemAction(offlineDownloadManager, offlineDownloadItem, 1);
                        composer.updateRememberedValue(remember);
                    }
                    ab.a_2 secondaryAction = (ab.a_2) remember;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-985836867);
                    ab.a_2 shareAction;
                    // Sharing is offered only for playable items; otherwise shareAction is null
                    // and the inner group is never opened, while the enclosing group bounds both
                    // outcomes.
                    if (OfflineDownloadManager.isPlayable(offlineDownloadItem)) {
                        composer.startReplaceGroup(-985834975);
                        boolean shareChanged = composer.changedInstance(fileShareController) | composer.changedInstance(offlineDownloadItem);
                        remember = composer.rememberedValue();
                        if (shareChanged || remember == Composer.Companion.getEmpty()) {
                            remember = new ItemActionLambda(fileShareController, offlineDownloadItem, 29);
                            composer.updateRememberedValue(remember);
                        }
                        shareAction = (ab.a_2) remember;
                        composer.endReplaceGroup();
                    } else {
                        shareAction = null;
                    }
                    composer.endReplaceGroup();
                    // DownloadRow receives the item, the pause flag, then the primary, select,
                    // click, cancel and secondary actions, and the share action, which may be
                    // null.
                    DownloadsScreenKt.DownloadRow(offlineDownloadItem, pausedForNetwork, primaryAction, selectAction, clickAction, cancelAction, secondaryAction, shareAction, composer, 0);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return la.b0_2.a;
            }
            default: {
                LazyItemScope listScope = (LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(listScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                if (!composer.shouldExecute((changed & 147) != 146, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, changed, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    // Mode 3 and any other unlisted mode value render a CategoryVisibility whose
                    // key is its category's id.
                    CategoryVisibility categoryVisibility = (CategoryVisibility) this.items.get(index);
                    composer.startReplaceGroup(1808289852);
                    cg.k1_2 listState = (cg.k1_2) this.itemSpec;
                    String key = categoryVisibility.category.id;
                    ab.l_2 selectCallback = this.onSelect;
                    ab.l_2 actionCallback = (ab.l_2) this.onAction;
                    ab.l_2 stateCallback = (ab.l_2) this.itemState;
                    ab.l_2 iconCallback = (ab.l_2) this.icon;
                    boolean selected = this.isSelected;
                    // All four callbacks go to HiddenCategoryItemContent; in this mode the icon
                    // field holds a callback, not an image.
                    ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(1787841092, true, new HiddenCategoryItemContent(selected, categoryVisibility, selectCallback, actionCallback, stateCallback, iconCallback), composer, 54);
                    cg.j1_2.a(listScope, listState, key, null, false, null, content, composer, (changed & 14) | 1572864);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return la.b0_2.a;
            }
        }
    }

    /**
     * Mode 1 constructor for ListEntry rows; the extra callback is stored in itemState, which is
     * where mode 1 reads it.
     */
    public ItemContentLambda(ArrayList items, cg.k1_2 listState, ImageVector icon, boolean isSelected, ab.l_2 onSelect, ab.l_2 onAction, ab.l_2 stateCallback) {
        this.mode = 1;
        this.items = items;
        this.itemSpec = listState;
        this.icon = icon;
        this.isSelected = isSelected;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.itemState = stateCallback;
    }

    /**
     * Mode 2 constructor for download rows; the State goes into onAction and the action into
     * itemState, matching where mode 2 casts them back.
     */
    public ItemContentLambda(List items, OfflineDownloadManager offlineDownloadManager, ab.l_2 onSelect, boolean isSelected, ab.a_2 action, State state, FileShareController fileShareController) {
        this.mode = 2;
        this.items = items;
        this.itemSpec = offlineDownloadManager;
        this.onSelect = onSelect;
        this.isSelected = isSelected;
        this.itemState = action;
        this.onAction = state;
        this.icon = fileShareController;
    }

    /**
     * Mode 3 constructor for category rows; it takes no image, and the icon field holds the fourth
     * callback.
     */
    public ItemContentLambda(List items, cg.k1_2 listState, boolean isSelected, ab.l_2 onSelect, ab.l_2 onAction, ab.l_2 stateCallback, ab.l_2 iconCallback) {
        this.mode = 3;
        this.items = items;
        this.itemSpec = listState;
        this.isSelected = isSelected;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.itemState = stateCallback;
        this.icon = iconCallback;
    }
}
