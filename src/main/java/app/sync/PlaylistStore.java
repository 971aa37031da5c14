/*
 * Tracks an active string value and a set of keys, with a StateFlow list to observe changes.
 */
package app.sync;

import kotlinx.coroutines.flow.StateFlow;

public interface PlaylistStore {
    void setActive(String value);
    StateFlow<java.util.List<String>> observeChanges();
    void clear();
    void remove(String key);
}
