/*
 * Zero-argument action that hands one captured VideoItem to a one-argument callback and returns
 * Unit, so a click handler can be built from a per-item callback.
 */
package app.ui.movies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.model.VideoItem;
import kotlin.Unit;

public final class ActionRunner implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final VideoItem value;

    public ActionRunner(Function1 valueCallback, VideoItem videoItem, int kind) {
        this.kind = kind;
        this.callback = valueCallback;
        this.value = videoItem;
    }

    @Override
    public final Object invoke() {
        VideoItem videoItem = this.value;
        Function1 valueCallback = this.callback;
        // Kind 0 and every other kind take the same path and pass the stored item to the callback.
        switch (this.kind) {
            case 0:
                valueCallback.invoke(videoItem);
                break;
            default:
                valueCallback.invoke(videoItem);
                break;
        }
        return Unit.INSTANCE;
    }
}
