/*
 * No-argument callback that writes a localized device title into one state holder, then sets
 * connectedState to TRUE and visibleState to FALSE. The id field picks a switch branch, but case 0
 * and the default branch make identical writes, so any id gives the same result.
 */
package app.ui.player;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.dortedor.lovercast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeviceNameUpdater implements Function0 {

    public final int id;
    public final Context context;
    public final MutableState deviceName;
    public final MutableState connectedState;
    public final MutableState visibleState;

    public DeviceNameUpdater(
        Context context,
        MutableState deviceName,
        MutableState connectedState,
        MutableState visibleState,
        int id
    ) {
        this.id = id;
        this.context = context;
        this.deviceName = deviceName;
        this.connectedState = connectedState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        // Every id, including negative ones, reaches one of the two branches, and both perform the
        // same three writes.
        switch (id) {
            case 0: {
                // The title is resolved from the context on each invoke, not cached, so each call
                // reads the string afresh.
                String title = context
                    .getString(R.string.player_remote_tv_device);

                // The name is written before the two boolean states, so it is already set by the
                // time connectedState changes.
                deviceName.setValue(title);

                Boolean connected = Boolean.TRUE;
                Boolean hidden = Boolean.FALSE;

                connectedState.setValue(connected);
                visibleState.setValue(hidden);

                return Unit.INSTANCE;
            }
            default: {
                String title1 = context
                    .getString(R.string.player_remote_tv_device);

                deviceName.setValue(title1);

                Boolean connected1 = Boolean.TRUE;
                Boolean hidden1 = Boolean.FALSE;

                connectedState.setValue(connected1);
                visibleState.setValue(hidden1);

                return Unit.INSTANCE;
            }
        }
    }
}
