/*
 * Holds one process-wide raw HashMap, reachable statically from any class.
 */
package ui.catalog;

import java.util.HashMap;

public abstract class LambdaRegistry {
    public static final HashMap registry = new HashMap();
}
