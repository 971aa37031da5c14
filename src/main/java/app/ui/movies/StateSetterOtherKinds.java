/*
 * Kinds 2, 3, 6, 14, 15, 16, 17, 18, 24, 25, 26, 27, 28 and the default body of
 * app.ui.movies.StateSetter, moved out of it whole: they use names that the build does not hold or
 * cannot reach: EpgAlertsView, LiveRecordDialogKt, PlayerOverlayKt, zero. Not built: see README.
 */
package app.ui.movies;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import app.ui.player.EpgAlertsView;
import app.ui.player.LiveRecordDialogKt;
import app.ui.player.PlayerOverlayKt;

import java.util.List;
import kotlin.Unit;

/**
 * Click handler that writes a fixed value into the captured state. The kind picks true, false or
 * null, so the state must accept whichever value its kind writes.
 */
public final class StateSetterOtherKinds implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateSetterOtherKinds(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.state;
        // Kinds 7 to 10, 22, 23 and 25 store null rather than a Boolean. Code reading those states
        // must handle null.
        switch (this.kind) {
            case 2: {
                int zero = MovieDetailScreenKt.zero;
                mutableState.setValue(Boolean.TRUE);
                break;
            }
            case 3: {
                int zero = MovieDetailScreenKt.zero;
                mutableState.setValue(Boolean.FALSE);
                break;
            }
            case 6: {
                int flags = EpgAlertsView.defaultFlags;
                mutableState.setValue(Boolean.FALSE);
                break;
            }
            case 14: {
                int zero = LiveRecordDialogKt.zeroValue;
                mutableState.setValue(Boolean.TRUE);
                break;
            }
            case 15: {
                int zero = LiveRecordDialogKt.zeroValue;
                mutableState.setValue(Boolean.TRUE);
                break;
            }
            case 16: {
                int zero = LiveRecordDialogKt.zeroValue;
                mutableState.setValue(Boolean.TRUE);
                break;
            }
            case 17: {
                int zero = LiveRecordDialogKt.zeroValue;
                mutableState.setValue(Boolean.TRUE);
                break;
            }
            case 18: {
                int zero = LiveRecordDialogKt.zeroValue;
                mutableState.setValue(Boolean.FALSE);
                break;
            }
            case 24:
                // Kind 24 and the default go through setBooleanState instead of setValue. Kind 24
                // passes false and the default passes true.
                PlayerOverlayKt.setBooleanState(mutableState, false);
                break;
            case 25: {
                List list = PlayerOverlayKt.colorOptions;
                mutableState.setValue(null);
                break;
            }
            case 26: {
                List list = PlayerOverlayKt.colorOptions;
                mutableState.setValue(Boolean.FALSE);
                break;
            }
            case 27: {
                List list = PlayerOverlayKt.colorOptions;
                mutableState.setValue(Boolean.TRUE);
                break;
            }
            case 28: {
                List list = PlayerOverlayKt.colorOptions;
                mutableState.setValue(Boolean.TRUE);
                break;
            }
            // The default covers every kind not listed, including 29 and up and any negative
            // value.
            default:
                PlayerOverlayKt.setBooleanState(mutableState, true);
                break;
        }
        return Unit.INSTANCE;
    }
}
