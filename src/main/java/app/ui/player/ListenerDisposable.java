/*
 * Ends a DisposableEffect by taking the k_2 value held by the captured listener, casting it to
 * LoadSessionKt and calling release on it.
 */
package app.ui.player;

import androidx.compose.runtime.DisposableEffectResult;

import v3.LoadSessionKt;

public final class ListenerDisposable implements DisposableEffectResult {
    public final int kind;
    public final a5.p_2 $listener;

    public ListenerDisposable(a5.p_2 listener, int kind) {
        this.kind = kind;
        this.$listener = listener;
    }

    @Override
    public final void dispose() {
        // Both branches call the same release, so kind does not change the result. A k_2 value of
        // another type fails the cast at dispose time.
        switch (this.kind) {
            case 0:
                ((LoadSessionKt) this.$listener.k_2).release();
                return;
            default:
                ((LoadSessionKt) this.$listener.k_2).release();
                return;
        }
    }
}
