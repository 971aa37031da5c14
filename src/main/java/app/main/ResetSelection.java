/*
 * Callback that resets navigation for the discover and search screens. With 0 as the constructor's
 * int, it empties the back-stack list itself and then cleans up according to which routes the list
 * held. Every other value hands the whole job to MediaListHelpers.refreshSelection with the same
 * four arguments. In the 0 branch, the DiscoverViewModel and the flag state are touched only when
 * a DiscoverRoute was present, and the SearchViewModel only when a SearchRoute was present.
 */
package app.main;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.catalog.DiscoverViewModel;
import app.catalog.SearchViewModel;

import app.ui.nav.DiscoverRoute;
import app.ui.nav.SearchRoute;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ResetSelection implements Function0<Unit> {
    public final /* synthetic */ int $r8$classId;
    public final MutableState flag;
    public final SnapshotStateList list;
    /**
     * Its public initialized field is set to false directly from this callback, not through a
     * method.
     */
    public final DiscoverViewModel owner;
    public final SearchViewModel store;

    public /* synthetic */ ResetSelection(SnapshotStateList snapshotStateList, DiscoverViewModel discoverViewModel, MutableState mutableState, SearchViewModel searchViewModel, int i) {
        this.$r8$classId = i;
        this.list = snapshotStateList;
        this.owner = discoverViewModel;
        this.flag = mutableState;
        this.store = searchViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.$r8$classId) {
            case 0:
                SnapshotStateList snapshotStateList = this.list;
                // Both checks must run before clear, because once the list is cleared neither
                // route can be found in it.
                boolean zContains = snapshotStateList.contains(DiscoverRoute.INSTANCE);
                boolean zContains2 = snapshotStateList.contains(SearchRoute.INSTANCE);
                snapshotStateList.clear();
                // Right after clear the list holds no DiscoverRoute, so this test comes down to
                // whether one was present before. For example, a list holding DiscoverRoute and
                // SearchRoute sets initialized to false, nulls the flag and then cancels search
                // requests.
                if (zContains && !snapshotStateList.contains(DiscoverRoute.INSTANCE)) {
                    this.owner.initialized = false;
                    this.flag.setValue(null);
                }
                if (zContains2) {
                    // cancelRequests receives the list, which is already empty at this point,
                    // together with the search view model.
                    MediaListHelpers.cancelRequests(snapshotStateList, this.store);
                }
                return Unit.INSTANCE;
            case 1:
                // Values 1 and above all run this same call, so the constructor's int does not
                // change their effect.
                MediaListHelpers.refreshSelection(this.list, this.owner, this.flag, this.store);
                return Unit.INSTANCE;
            case 2:
                MediaListHelpers.refreshSelection(this.list, this.owner, this.flag, this.store);
                return Unit.INSTANCE;
            case 3:
                MediaListHelpers.refreshSelection(this.list, this.owner, this.flag, this.store);
                return Unit.INSTANCE;
            case 4:
                MediaListHelpers.refreshSelection(this.list, this.owner, this.flag, this.store);
                return Unit.INSTANCE;
            case 5:
                MediaListHelpers.refreshSelection(this.list, this.owner, this.flag, this.store);
                return Unit.INSTANCE;
            case 6:
                MediaListHelpers.refreshSelection(this.list, this.owner, this.flag, this.store);
                return Unit.INSTANCE;
            case 7:
                MediaListHelpers.refreshSelection(this.list, this.owner, this.flag, this.store);
                return Unit.INSTANCE;
            case 8:
                MediaListHelpers.refreshSelection(this.list, this.owner, this.flag, this.store);
                return Unit.INSTANCE;
            case 9:
                MediaListHelpers.refreshSelection(this.list, this.owner, this.flag, this.store);
                return Unit.INSTANCE;
            case 10:
                MediaListHelpers.refreshSelection(this.list, this.owner, this.flag, this.store);
                return Unit.INSTANCE;
            case 11:
                MediaListHelpers.refreshSelection(this.list, this.owner, this.flag, this.store);
                return Unit.INSTANCE;
            case 12:
                MediaListHelpers.refreshSelection(this.list, this.owner, this.flag, this.store);
                return Unit.INSTANCE;
            case 13:
                MediaListHelpers.refreshSelection(this.list, this.owner, this.flag, this.store);
                return Unit.INSTANCE;
            default:
                MediaListHelpers.refreshSelection(this.list, this.owner, this.flag, this.store);
                return Unit.INSTANCE;
        }
    }
}
