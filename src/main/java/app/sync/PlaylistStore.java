package app.sync;

import yd.h1_2;

public interface PlaylistStore {
    /**
     * The three writes return void, so a failure can only surface as an unchecked exception.
     */
    void setActive(String value);
    h1_2 observeChanges();
    void clear();
    void remove(String key);
}
