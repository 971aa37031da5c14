/*
 * Undoes one window change on MainActivity when the effect that made it leaves composition, with
 * kind choosing which change to undo. A kind of 1 restores the unspecified orientation, while 0
 * and any other value clear the keep-screen-on flag.
 */
package app.ui.player;

import androidx.compose.runtime.DisposableEffectResult;

import com.dortedor.lovercast.android.MainActivity;

public final class WindowFlagsDisposable implements DisposableEffectResult {
    public final int kind;
    public final MainActivity $this_WindowFixEffect;

    /**
     * The activity comes first in the parameter list and kind second, the reverse of the field
     * order.
     */
    public WindowFlagsDisposable(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.$this_WindowFixEffect = mainActivity;
    }

    @Override
    public final void dispose() {
        // Kinds do different work here, so a value of 2 or more gives the same result as 0.
        switch (this.kind) {
            case 0:
                // 128 = FLAG_KEEP_SCREEN_ON
                this.$this_WindowFixEffect.getWindow().clearFlags(128);
                break;
            case 1:
                // -1 = SCREEN_ORIENTATION_UNSPECIFIED
                this.$this_WindowFixEffect.setRequestedOrientation(-1);
                break;
            default:
                this.$this_WindowFixEffect.getWindow().clearFlags(128);
                break;
        }
    }
}
