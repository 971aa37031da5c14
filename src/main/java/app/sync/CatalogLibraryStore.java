/*
 * Declares a store of AvailabilityAlert items exposed as a StateFlow list. It offers whole-list
 * replacement, single-item updates, read-back queries, status checks and view toggles for hidden
 * items, sorting and compact layout.
 */
package app.sync;

import app.model.AvailabilityAlert;
import java.util.List;
import kotlinx.coroutines.flow.StateFlow;

public interface CatalogLibraryStore {
    StateFlow<List<AvailabilityAlert>> observeLibrary();

    void replaceLibrary(List<AvailabilityAlert> items);

    void setLibraryItem(AvailabilityAlert item);

    boolean isLibraryEmpty();

    List<AvailabilityAlert> getLibraryItems();

    boolean isRefreshing();

    boolean isLoaded();

    void setShowHidden(boolean hidden);

    void setLibrarySorted(boolean ascending);

    void setCompactView(boolean enabled);
}
