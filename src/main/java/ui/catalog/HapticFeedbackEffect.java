/*
 * Coroutine body that triggers a long-press haptic pulse through the given HapticFeedback when
 * enabled is true, and does nothing otherwise.
 */
package ui.catalog;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

public final class HapticFeedbackEffect extends ra.i_2 implements ab.p_2 {
    public final boolean enabled;
    public final HapticFeedback haptics;

    public HapticFeedbackEffect(boolean z, HapticFeedback hapticFeedback, pa.c_2 continuation) {
        super(2, continuation);
        this.enabled = z;
        this.haptics = hapticFeedback;
    }

    @Override
    public final pa.c_2 create(Object obj, pa.c_2 continuation) {
        // create copies both captured fields into a new instance bound to the supplied
        // continuation, so each launch runs its own copy.
        return new HapticFeedbackEffect(this.enabled, this.haptics, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds that copy and runs its body straight away; the body has no suspension
        // point, so it finishes before invoke returns.
        HapticFeedbackEffect effect = (HapticFeedbackEffect) create((vd.a0_2) obj, (pa.c_2) obj2);
        la.b0_2 unit = la.b0_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qa.a_2 coroutineSingletons = qa.a_2.COROUTINE_SUSPENDED;
        a5.e_2.V(obj);
        if (this.enabled) {
            this.haptics.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
        }
        return la.b0_2.a;
    }
}
