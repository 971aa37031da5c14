package app.sync;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyed item store with one boolean flag per key and observable state.
 */
public interface ContentDao {
    void addItems(ArrayList items);

    yd.u0_2 observeState();

    boolean contains(String key);

    void setFlag(String key, boolean value);

    void setItems(List items);
}
