/*
 * Zero-argument function that reads one value from a DebridSettings store, chosen by kind.
 */
package app.di2;

import app.sync.DebridSettings;

import kotlin.jvm.functions.Function0;

public final class SettingsSupplier implements Function0 {
    public final int kind;
    public final DebridSettings store;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 returns the current provider's token and kind 1 the provider. Any other kind
        // reads the "enabled" preference, which is false when unset.
        switch (this.kind) {
            case 0:
                DebridSettings ds = this.store;
                return ds.getToken(ds.getProvider());
            case 1:
                return this.store.getProvider();
            default:
                return this.store.prefs.getBoolean("enabled", false);
        }
    }

    public SettingsSupplier(DebridSettings debridSettings, int kind) {
        this.store = debridSettings;
        this.kind = kind;
    }
}
