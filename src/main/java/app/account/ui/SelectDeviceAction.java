/*
 * Handles a click by storing a device profile in a selection state and then clearing a second
 * state. Branch 0 writes null to the second state, and any other branch writes false.
 */
package app.account.ui;

import androidx.compose.runtime.MutableState;

import app.remote.RemoteProfile;

public final class SelectDeviceAction implements kotlin.jvm.functions.Function0 {
    public final int branch;
    public final RemoteProfile $device;
    public final MutableState $selectedDeviceState$delegate;
    public final MutableState $dialogOpenState$delegate;

    /**
     * The int becomes the branch; invoke only checks whether it is 0.
     */
    public SelectDeviceAction(RemoteProfile remoteProfile, MutableState mutableState, MutableState mutableState2, int i) {
        this.branch = i;
        this.$device = remoteProfile;
        this.$selectedDeviceState$delegate = mutableState;
        this.$dialogOpenState$delegate = mutableState2;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MutableState mutableState = this.$dialogOpenState$delegate;
        MutableState mutableState2 = this.$selectedDeviceState$delegate;
        RemoteProfile remoteProfile = this.$device;
        // Nonzero branch: the second state holds a Boolean and is set to false after the selection
        // is stored.
        if (this.branch != 0) {
            mutableState2.setValue(remoteProfile);
            mutableState.setValue(Boolean.FALSE);
            return unit;
        }
        // Branch 0 writes null, so here the second state must accept a null value. In both
        // branches the selection is written first.
        mutableState2.setValue(remoteProfile);
        mutableState.setValue(null);
        return unit;
    }
}
