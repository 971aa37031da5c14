/*
 * Click callback that captures a coroutine scope, a session resolver, two strings, an index and
 * three mutable states. On each invoke it wraps them in a new ChannelFetchFlow and passes that,
 * together with the scope, to vd.c0_2.B.
 */
package app.ui.common;

import androidx.compose.runtime.MutableState;

import app.sync.SessionResolver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchRedeemAction implements Function0 {
    public final int index;
    public final MutableState mutableState;
    public final MutableState mutableState2;
    public final MutableState mutableState3;
    public final CoroutineScope scope;
    public final SessionResolver sessionResolver;
    public final String text;
    public final String text2;

    public LaunchRedeemAction(CoroutineScope coroutineScope, SessionResolver sessionResolver, String str, String str2, int i, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.scope = coroutineScope;
        this.sessionResolver = sessionResolver;
        this.text = str;
        this.text2 = str2;
        this.index = i;
        this.mutableState = mutableState;
        this.mutableState2 = mutableState2;
        this.mutableState3 = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A fresh ChannelFetchFlow is built on every call, and it receives the state holders
        // themselves rather than their current values, so it sees any later change made to them.
        vd.c0_2.B(this.scope, null, null, new ChannelFetchFlow(this.sessionResolver, this.text, this.text2, this.index, this.mutableState, this.mutableState2, this.mutableState3, null), 3);
        return Unit.INSTANCE;
    }
}
