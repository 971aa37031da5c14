/*
 * Click handler for choosing a debrid provider in settings. When the captured option differs from
 * the currently selected provider, it writes the option through DebridSettings, stores it as the
 * selection, loads that provider's token into labelState and copies the same value into
 * summaryState. Selecting the already chosen provider changes nothing.
 */
package app.ui.settings;

import androidx.compose.runtime.MutableState;

import app.model.DebridProvider;

import app.sync.DebridSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnSelectionChanged implements Function0 {
    /**
     * Both branches of invoke run identical code, so any kind value gives the same result.
     */
    public final int kind;
    public final DebridProvider option;
    public final DebridSettings presenter;
    /**
     * Holds the currently selected DebridProvider; it is read before the comparison and written
     * after the settings update.
     */
    public final MutableState selectedState;
    public final MutableState labelState;
    public final MutableState summaryState;

    public OnSelectionChanged(DebridProvider debridProvider, DebridSettings debridSettings, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.option = debridProvider;
        this.presenter = debridSettings;
        this.selectedState = mutableState;
        this.labelState = mutableState2;
        this.summaryState = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.selectedState;
                DebridProvider debridProvider = (DebridProvider) mutableState.getValue();
                DebridProvider debridProvider2 = this.option;
                // Compares by reference; reselecting the current provider leaves the settings and
                // both text states exactly as they were.
                if (debridProvider2 != debridProvider) {
                    DebridSettings debridSettings = this.presenter;
                    // The provider is written to the settings before the selection state changes,
                    // so anything observing the state sees a provider that is already stored.
                    debridSettings.setProvider(debridProvider2);
                    mutableState.setValue(debridProvider2);
                    this.labelState.setValue(debridSettings.getToken(debridProvider2));
                    // Reads back the value just put in labelState, so both states end up holding
                    // the same token; the cast needs that token to be a String or null.
                    this.summaryState.setValue((String) this.labelState.getValue());
                }
                return Unit.INSTANCE;
            default:
                MutableState mutableState2 = this.selectedState;
                DebridProvider debridProvider3 = (DebridProvider) mutableState2.getValue();
                DebridProvider debridProvider4 = this.option;
                if (debridProvider4 != debridProvider3) {
                    DebridSettings debridSettings2 = this.presenter;
                    debridSettings2.setProvider(debridProvider4);
                    mutableState2.setValue(debridProvider4);
                    this.labelState.setValue(debridSettings2.getToken(debridProvider4));
                    this.summaryState.setValue((String) this.labelState.getValue());
                }
                return Unit.INSTANCE;
        }
    }
}
