/*
 * A two-argument callback that receives start and end times as Long values. It clears a pending
 * MutableState and then calls RecordingDialogKt.scheduleRecording with the context, the recording
 * manager, the channel, a map, both times and onDone. Modes 0 and 1 use a Map fixed at
 * construction. Mode 2 reads the map from a State at call time, so it sees the latest value.
 */
package app.ui.player;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.model.Channel2;
import app.recording2.RecordingManager;
import java.util.Map;

public final class ScheduleRecordingCallback implements ab.p_2 {
    public final int mode;
    public final Context context;
    public final RecordingManager recordingManager;
    public final Channel2 channel;
    public final ab.a_2 onDone;
    public final MutableState pendingState;
    // A Map in modes 0 and 1, a State holding a Map otherwise.
    public final Object dataSource;

    /**
     * This constructor always gives mode 2.
     */
    public ScheduleRecordingCallback(Context context, RecordingManager recordingManager, Channel2 channel, ab.a_2 onDone, MutableState pendingState, State dataSource) {
        this.mode = 2;
        this.context = context;
        this.recordingManager = recordingManager;
        this.channel = channel;
        this.onDone = onDone;
        this.pendingState = pendingState;
        this.dataSource = dataSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Map map = (Map) this.dataSource;
                // Unboxing throws if either time is null, before any state is touched.
                long from = (Long) obj;
                long to = (Long) obj2;
                // The pending state is cleared before scheduling, so it is already null even if
                // scheduleRecording throws.
                this.pendingState.setValue(null);
                RecordingDialogKt.scheduleRecording(this.context, this.recordingManager, this.channel, map, from, to, this.onDone);
                break;
            }
            case 1: {
                Map map = (Map) this.dataSource;
                long from = (Long) obj;
                long to = (Long) obj2;
                this.pendingState.setValue(null);
                RecordingDialogKt.scheduleRecording(this.context, this.recordingManager, this.channel, map, from, to, this.onDone);
                break;
            }
            default: {
                State state = (State) this.dataSource;
                long from = (Long) obj;
                long to = (Long) obj2;
                this.pendingState.setValue(null);
                // Read here rather than at construction, so the map is the one current when the
                // callback fires.
                Map value = (Map) state.getValue();
                RecordingDialogKt.scheduleRecording(this.context, this.recordingManager, this.channel, value, from, to, this.onDone);
                break;
            }
        }
        return la.b0_2.a;
    }

    /**
     * Meant for modes 0 and 1, since any other mode would cast this Map to State.
     */
    public ScheduleRecordingCallback(Context context, RecordingManager recordingManager, Channel2 channel, Map dataSource, ab.a_2 onDone, MutableState pendingState, int mode) {
        this.mode = mode;
        this.context = context;
        this.recordingManager = recordingManager;
        this.channel = channel;
        this.dataSource = dataSource;
        this.onDone = onDone;
        this.pendingState = pendingState;
    }
}
