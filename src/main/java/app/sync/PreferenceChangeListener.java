/*
 * Reacts to SharedPreferences changes for one of two owners, chosen by caseId. With 0 the owner is
 * a SubtitleSettingsStore, and a change to one of its subtitle keys pushes freshly read settings
 * into settingsFlow. Any other caseId treats the owner as DebridSettings and, when a provider key
 * changes, invokes each listener in its list in order.
 */
package app.sync;

import ab.Function0;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.List;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final int caseId;
    /**
     * Cast to the owner type of the active branch on every change; an owner of the other type
     * would fail that cast.
     */
    public final Object owner;

    public PreferenceChangeListener(Object owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String currentValue) {
        switch (caseId) {
            case 0: {
                SubtitleSettingsStore subtitleSettingsStore = (SubtitleSettingsStore) owner;
                // The second parameter is the changed key. A null key, or one outside the owner's
                // key set, leaves everything untouched.
                if (currentValue != null && SubtitleSettingsStore.subtitleKeys.contains(currentValue)) {
                    subtitleSettingsStore.settingsFlow.j(
                            null,
                            subtitleSettingsStore.readSettings());
                }
                return;
            }
            default: {
                DebridSettings debridSettings = (DebridSettings) owner;
                if (currentValue != null && debridSettings.providerKeys.contains(currentValue)) {
                    // Listeners are plain Function0 callbacks, called with no arguments and with
                    // their results discarded.
                    List currentList = debridSettings.listeners;
                    Iterator iterator = currentList.iterator();
                    while (iterator.hasNext()) {
                        ((Function0) iterator.next()).invoke();
                    }
                }
                return;
            }
        }
    }
}
