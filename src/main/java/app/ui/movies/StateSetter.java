/*
 * Zero-argument callback that writes one fixed value into a captured MutableState and returns
 * Unit. The kind chosen at construction picks TRUE, FALSE or null. Writing the state goes through
 * Compose snapshot state, so readers of that state recompose with the new value.
 */
package app.ui.movies;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class StateSetter implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateSetter(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.state;
        // Kinds 0, 2, 5, 14 to 17, 27 and 28 write TRUE. Kinds 1, 3, 4, 6, 11 to 13, 18 to 21, 24
        // and 26 write FALSE. Kinds 7 to 10, 22, 23 and 25 write null.
        switch (this.kind) {
            case 0:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 2: {
                mutableState.setValue(Boolean.TRUE);
                break;
            }
            case 3: {
                mutableState.setValue(Boolean.FALSE);
                break;
            }
            case 4:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 5:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 6: {
                mutableState.setValue(Boolean.FALSE);
                break;
            }
            case 7:
                // Null is written through the raw MutableState type, so no compile-time check ties
                // it to the state's declared type; any reader that expects a non-null Boolean sees
                // null after these kinds run.
                mutableState.setValue(null);
                break;
            case 8:
                mutableState.setValue(null);
                break;
            case 9:
                mutableState.setValue(null);
                break;
            case 10:
                mutableState.setValue(null);
                break;
            case 11:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 14: {
                mutableState.setValue(Boolean.TRUE);
                break;
            }
            case 15: {
                mutableState.setValue(Boolean.TRUE);
                break;
            }
            case 16: {
                mutableState.setValue(Boolean.TRUE);
                break;
            }
            case 17: {
                mutableState.setValue(Boolean.TRUE);
                break;
            }
            case 18: {
                mutableState.setValue(Boolean.FALSE);
                break;
            }
            case 19:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 20:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 21:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 22:
                mutableState.setValue(null);
                break;
            case 23:
                mutableState.setValue(null);
                break;
            case 24:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 25: {
                mutableState.setValue(null);
                break;
            }
            case 26: {
                mutableState.setValue(Boolean.FALSE);
                break;
            }
            case 27: {
                mutableState.setValue(Boolean.TRUE);
                break;
            }
            case 28: {
                mutableState.setValue(Boolean.TRUE);
                break;
            }
            // Every kind not listed, such as 29 or -1, writes TRUE, so an out-of-range kind acts
            // like kind 0 instead of failing.
            default:
                mutableState.setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
