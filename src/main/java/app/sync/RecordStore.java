package app.sync;

import app.model.Channel2;

import java.util.ArrayList;

/**
 * Channels, lists and names are keyed by id. setValue uses its own key.
 */
public interface RecordStore {
    void setName(String id, String name);

    void putChannel(String id, Channel2 channel);

    void putList(String id, ArrayList items);

    String getName(String id);

    void remove(String id);

    void setValue(String key, String value);

    yd.u0_2 observeChanges();
}
