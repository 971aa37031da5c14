/*
 * Gives one content source together with its live and VOD trackers.
 */
package app.sync;

import app.model.ContentSource;

public interface CatalogSource {
    ContentSource getSource();
    DataRepository getLiveTracker();
    CatalogRemoteSource getVodTracker();
}
