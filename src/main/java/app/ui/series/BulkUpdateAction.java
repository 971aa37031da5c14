/*
 * Applies or reverts a bulk change for one series and its episodes when invoked, branching on
 * selected. When selected is true, every episode id in items is added to queue and the series id
 * is then passed to store, cache and tracker. Otherwise the same ids are removed, restored is
 * written back, and listener is refreshed. All collaborators are captured at construction, so each
 * invoke replays the same change against them.
 */
package app.ui.series;

import java.util.Iterator;
import java.util.List;

import app.catalog.WatchProgressViewModel;
import app.model.Episode;
import app.model.Series;
import app.sync.CacheStore;
import app.sync.CacheStore2;
import app.sync.LocalStore;
import app.sync.StateHolder;

public final class BulkUpdateAction implements kotlin.jvm.functions.Function0 {
    public final boolean selected;
    /**
     * Typed Object but set from the constructor's List; invoke casts it to Iterable and each
     * element to Episode, so any other element type fails with ClassCastException.
     */
    public final Object items;
    public final CacheStore2 store;
    public final Series series;
    public final StateHolder cache;
    public final LocalStore tracker;
    public final Series restored;
    public final WatchProgressViewModel listener;
    public final CacheStore queue;

    public BulkUpdateAction(boolean selected, List list, CacheStore2 cacheStore2, Series series, StateHolder stateHolder, LocalStore localStore, Series restored, WatchProgressViewModel watchProgressViewModel, CacheStore cacheStore) {
        this.selected = selected;
        this.items = list;
        this.store = cacheStore2;
        this.series = series;
        this.cache = stateHolder;
        this.tracker = localStore;
        this.restored = restored;
        this.listener = watchProgressViewModel;
        this.queue = cacheStore;
    }

    @Override
    public final Object invoke() {
        boolean selected = this.selected;
        Object items = this.items;
        CacheStore2 cacheStore2 = this.store;
        Series series = this.series;
        StateHolder stateHolder = this.cache;
        LocalStore localStore = this.tracker;
        CacheStore cacheStore = this.queue;
        if (selected) {
            Iterator iterator = ((Iterable) items).iterator();
            while (iterator.hasNext()) {
                cacheStore.add(((Episode) iterator.next()).id);
            }
            String id = series.id;
            cacheStore2.putEntry(id);
            stateHolder.clearState(id);
            localStore.remove(id);
        } else {
            Iterator iterator = ((Iterable) items).iterator();
            while (iterator.hasNext()) {
                cacheStore.remove(((Episode) iterator.next()).id);
            }
            cacheStore2.removeEntry(series.id);
            // restored must be non-null here, because saveState receives it first and the
            // lastSeason check would then throw NullPointerException.
            Series restored = this.restored;
            stateHolder.saveState(restored);
            // A restored series whose lastSeason is null is saved but not tracked.
            if (restored.lastSeason != null) {
                localStore.trackSeries(restored);
            }
            // Only this branch calls refreshAll; the selected branch makes no refresh call.
            this.listener.refreshAll();
        }
        return kotlin.Unit.INSTANCE;
    }
}
