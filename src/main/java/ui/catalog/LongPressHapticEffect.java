/*
 * Runs a one-shot coroutine body that performs long-press haptic feedback when the enabled flag
 * given at construction is true, and does nothing otherwise. invoke goes through create to get a
 * fresh instance bound to the given continuation, then runs invokeSuspend on that instance
 * directly. create copies both captured values, so every run sees the same flag and the same
 * feedback object.
 */
package ui.catalog;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import app.core.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LongPressHapticEffect extends SuspendLambda implements Function2 {
    public final boolean $enabled;
    public final HapticFeedback $hapticFeedback;

    public LongPressHapticEffect(boolean enabled, HapticFeedback hapticFeedback, Continuation continuation) {
        super(2, continuation);
        this.$enabled = enabled;
        this.$hapticFeedback = hapticFeedback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((LongPressHapticEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new LongPressHapticEffect(this.$enabled, this.$hapticFeedback, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        // The flag is fixed for each instance, so switching feedback on or off needs a new
        // instance. The body never suspends and always returns Unit.
        if (this.$enabled) {
            int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
            this.$hapticFeedback.performHapticFeedback_CdsT49E(longPress);
        }
        return Unit.INSTANCE;
    }
}
