/*
 * Binder interface for reading named flags as boolean, int, long or String. Each read takes a
 * default and an int source, and init takes a q5.a_2 value.
 */
package flags;

import android.os.IInterface;

public interface FlagProvider extends IInterface {
    boolean getBooleanFlagValue(String name, boolean defaultValue, int source);

    int getIntFlagValue(String name, int defaultValue, int source);

    long getLongFlagValue(String name, long defaultValue, int source);

    String getStringFlagValue(String name, String defaultValue, int source);

    void init(q5.a_2 context);
}
