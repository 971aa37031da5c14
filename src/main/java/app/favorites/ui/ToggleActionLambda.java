/*
 * No-argument action whose eight Object fields mean different things for each kind. Kind 0 flips
 * one of three boolean settings picked by the tab index, writes the new value to the catalog
 * settings store and clears a paired flag when the setting turns on. Kind 1 forwards all eight
 * fields to ViewModelLazyKt.a and returns its result. Any other kind restores the player position
 * and then raises a flag. The typed constructor builds kind 2, and the generic constructor takes
 * any kind.
 */
package app.favorites.ui;

import android.content.Context;

import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.media3.exoplayer.ExoPlayer;

import app.settings.SettingsViewModel;
import app.sync.CatalogSettingsStore;
import app.video.VideoPlayerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Shared no-argument action: toggles a setting of the selected tab, resolves a view model,
 * or restores the player position.
 */
public final class ToggleActionLambda implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;

    /**
     * Parameters are stored out of order: the player goes in sixth, the int state in second and
     * the two long states in seventh and eighth. The default branch of invoke reads them back from
     * those slots, so both places must change together.
     */
    public ToggleActionLambda(Context context, ExoPlayer exoPlayer, MutableState mutableState, MutableLongState mutableLongState, MutableLongState mutableLongState2, MutableState mutableState2, MutableIntState mutableIntState, MutableState mutableState3) {
        this.kind = 2;
        this.first = context;
        this.sixth = exoPlayer;
        this.third = mutableState;
        this.seventh = mutableLongState;
        this.eighth = mutableLongState2;
        this.fourth = mutableState2;
        this.second = mutableIntState;
        this.fifth = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    CatalogSettingsStore store = ((SettingsViewModel) this.first).store;
                    IntState tabState = (MutableIntState) this.second;
                    int initialTab = FavoritesComponents.initialTab;
                    // Tab 0 selects the notifications pair, tab 2 the sync pair, and tab 1 or any
                    // other value the autoplay pair.
                    int intValue = tabState.getIntValue();
                    AuthFormKt tv = AuthFormKt.TV;
                    if (intValue == 0) {
                        MutableState mutableState = (MutableState) this.third;
                        // The flip happens first and the store receives the value read back
                        // afterwards; for example, third goes from false to true,
                        // setNotificationsEnabled gets true and fourth is set false.
                        mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                        store.setNotificationsEnabled(((Boolean) mutableState.getValue()).booleanValue());
                        if (((Boolean) mutableState.getValue()).booleanValue()) {
                            ((MutableState) this.fourth).setValue(Boolean.FALSE);
                        }
                    } else if (intValue == 2) {
                        MutableState mutableState2 = (MutableState) this.fifth;
                        mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                        store.setSyncEnabled(((Boolean) mutableState2.getValue()).booleanValue());
                        if (((Boolean) mutableState2.getValue()).booleanValue()) {
                            ((MutableState) this.sixth).setValue(Boolean.FALSE);
                        }
                    } else {
                        MutableState mutableState3 = (MutableState) this.seventh;
                        mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                        store.setAutoplay(((Boolean) mutableState3.getValue()).booleanValue());
                        if (((Boolean) mutableState3.getValue()).booleanValue()) {
                            ((MutableState) this.eighth).setValue(Boolean.FALSE);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                // The only branch that returns something other than Unit. Each field is cast to
                // the type that call expects, so a field of the wrong type throws
                // ClassCastException here.
                return ViewModelLazyKt.a((Function0) this.first, (ViewModelStoreOwner) this.second, (c.l_2) this.third, (gb.d_2) this.fourth, (androidx.lifecycle.f1_2) this.fifth, (String) this.sixth, (Qualifier) this.seventh, (Function0) this.eighth);
            // Reached by kind 2 and every kind other than 0 and 1.
            default:
                // fifth is set TRUE only after restoreResumePosition returns; if that call throws,
                // the flag stays unchanged.
                VideoPlayerKt.restoreResumePosition((Context) this.first, (ExoPlayer) this.sixth, (MutableState) this.third, (MutableLongState) this.seventh, (MutableLongState) this.eighth, (MutableState) this.fourth, (MutableIntState) this.second);
                ((MutableState) this.fifth).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }

    /**
     * General constructor: fields are stored in parameter order and kind comes last.
     */
    public ToggleActionLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }
}
