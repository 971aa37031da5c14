package app.favorites.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Writes an int value, or the height of a measured size, into the held int state. */
public final class IntStateSetter implements Function1 {
    public final int kind;
    public final MutableIntState state;

    public IntStateSetter(MutableIntState mutableIntState, int kind) {
        this.kind = kind;
        this.state = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Null throws NullPointerException, and any non-Integer value throws
                // ClassCastException.
                int intValue = (Integer) value;
                this.state.setIntValue(intValue);
                return Unit.INSTANCE;
            default:
                // the lower 32 bits of the packed size hold the height
                long packedValue = ((IntSize) value).unbox_impl();
                // Example: width 640 and height 480 pack as (640 << 32) | 480, and the mask keeps
                // 480.
                this.state.setIntValue((int) (packedValue & 4294967295L));
                return Unit.INSTANCE;
        }
    }
}
