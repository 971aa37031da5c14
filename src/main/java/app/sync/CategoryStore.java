/*
 * Declares reading and replacing the list of string items kept for each source key.
 */
package app.sync;

import java.util.List;

public interface CategoryStore {

    List<String> getItemsFor(String sourceKey);

    void replaceItems(String sourceKey, List<String> items);
}
