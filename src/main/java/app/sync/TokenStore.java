package app.sync;

import app.model.Channel2;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel list with membership checks and removal by id. setAll takes the full list.
 */
public interface TokenStore {
    List getAll();

    void setAll(ArrayList items);

    boolean contains(String id);

    void remove(String id);

    void add(Channel2 channel);
}
