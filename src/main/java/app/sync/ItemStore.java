package app.sync;

import java.util.List;

/**
 * Holds an item list that can be read directly or observed.
 */
public interface ItemStore {
    yd.h1_2 observeItems();

    void setItems(List items);

    List getItems();
}
