/*
 * Recompose callback that calls one of three composables again with the enabled flag and content
 * action it was created with. switching_field 0 calls castTvRow, 1 calls tapToShowOverlay, and any
 * other value calls videoTapZone. The changed flags passed on come from the stored $$changed
 * value.
 */
package app.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.video.VideoPlayerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ForwardingComposable implements Function2 {
    public final Function0 $content;
    public final boolean $enabled;
    public final int $$changed;
    public final int switching_field;

    public ForwardingComposable(boolean z, Function0 action, int i, int i2) {
        this.switching_field = i2;
        this.$enabled = z;
        this.$content = action;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // OR-ing in bit 0 marks the call as forced, so Compose runs the body again instead
                // of skipping it; updateChangedFlags then adjusts the remaining bits for the new
                // call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AndroidTvCastDialogKt.castTvRow(this.$enabled, this.$content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CastScreenKt.tapToShowOverlay(this.$enabled, this.$content, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                VideoPlayerKt.videoTapZone(this.$enabled, this.$content, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
