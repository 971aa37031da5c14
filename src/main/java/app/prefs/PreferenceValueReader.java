/*
 * Deferred read of one SharedPreferences value, with the type code choosing the getter: 0 boolean,
 * 1 int, 2 long, and any other code string.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class PreferenceValueReader implements Callable {
    public final String key;
    public final int type;
    public final Object defaultValue;
    public final SharedPreferences preferences;

    public PreferenceValueReader(SharedPreferences preferences, String key, Object defaultValue, int type) {
        this.type = type;
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() {
        // The default is cast to the matching wrapper type, so a mismatched default throws
        // ClassCastException. For codes 0 to 2, a null default throws NullPointerException on
        // unboxing.
        switch (this.type) {
            case 0:
                Boolean bool = (Boolean) this.defaultValue;
                return preferences.getBoolean(key, bool);
            case 1:
                Integer num = (Integer) this.defaultValue;
                return preferences.getInt(key, num);
            case 2:
                Long longValue = (Long) this.defaultValue;
                return preferences.getLong(key, longValue);
            default:
                // Only the string case accepts a null default, which is returned when the key is
                // absent.
                String str = (String) this.defaultValue;
                return preferences.getString(key, str);
        }
    }
}
